/*
 * Holds the style settings for the autocomplete view as mutable fields: sizes, paddings, margins,
 * elevation and colors as ints, drawables for the background and icons, behavior flags, and
 * display strings such as placeholder, helper, empty, error and title texts. Lombok generates the
 * accessors. titleSize and the three typefaces get only getters, so outside code can read them but
 * not set them, and they keep their defaults of zero or null unless this class assigns them.
 */
package com.dalrotia.mdp.uikit.autocomplete.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import lombok.Getter;
import lombok.Setter;

public final class AutocompleteStyle {
    @Getter
    @Setter
    private int itemHeight;
    @Getter
    @Setter
    private int hintSize;

    @Getter
    @Setter
    private int cornerRadius;
    @Getter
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
    @Getter
    @Setter
    private int horizontalPadding;
    @Getter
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
    @Getter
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
    @Setter
    private int minChars;

    @Getter
    @Setter
    private String helperText;


    @Getter
    @Setter
    private String emptyText;
    @Getter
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

    // The boolean flags under the names the view reads them by.
    public boolean getEnabled() {
        // Lombok names the getter of a boolean field isEnabled, so these get-prefixed methods are
        // written out by hand; each returns its field unchanged.
        return enabled;
    }

    public boolean getShowIcon() {
        return showIcon;
    }

    public boolean getShowKeyboard() {
        return showKeyboard;
    }
}
