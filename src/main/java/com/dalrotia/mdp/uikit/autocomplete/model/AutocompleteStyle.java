package com.dalrotia.mdp.uikit.autocomplete.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import lombok.Getter;
import lombok.Setter;

public final class AutocompleteStyle {
    @Setter
    private int itemHeight;
    @Setter
    private int hintSize;

    @Setter
    private int cornerRadius;
    @Setter
    private int iconPadding;
    @Getter
    @Setter
    private int resultMargin;
    @Getter
    @Setter
    private int headerHeight;
    @Getter
    @Setter
    private int dividerHeight;
    @Getter
    @Setter
    private int elevation;
    @Getter
    @Setter
    private int textSize;
    @Getter
    @Setter
    private int rowHeight;
    @Setter
    private int horizontalPadding;
    @Setter
    private int verticalPadding;
    @Getter
    @Setter
    private int hintColor;
    @Getter
    @Setter
    private Drawable background;
    @Getter
    @Setter
    private Drawable icon;

    @Getter
    @Setter
    private Drawable clearIcon;
    @Setter
    private int maxLines;

    @Getter
    @Setter
    private boolean enabled;
    @Getter
    @Setter
    private boolean showIcon;
    @Getter
    @Setter
    private boolean showKeyboard;
    @Getter
    @Setter
    private String placeholder;
    @Getter
    private int minChars;

    @Getter
    @Setter
    private String helperText;


    @Getter
    @Setter
    private String emptyText;
    @Setter
    private String errorText;

    @Getter
    @Setter
    private String caption;

    @Getter
    @Setter
    private String secondaryText;

    @Getter
    @Setter
    private String titleText;

    @Getter
    private int titleSize;

    @Getter
    private Typeface titleTypeface;


    @Getter
    private Typeface inputTypeface;


    @Getter
    @Setter
    private int resultTextSize;
    @Getter
    private Typeface resultTypeface;
}
