/*
 * A vertical LinearLayout, centred horizontally, that builds its three children in code rather
 * than from a layout resource. The banner keeps its own size. The title and content text span the
 * full width with centred text. Screens fill all parts through setContent and can restyle the two
 * texts through their getters.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The UI kit's page header with artwork: a background picture behind a banner image, a title and
 * a line of content text, all set at once by setContent.
 */
public class CustomHeader extends LinearLayout {
    private final ImageView customHeaderBanner;
    private final TextView customHeaderTitle;
    private final TextView customHeaderContent;

    public CustomHeader(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here. Inflating from XML (which passes attrs) and creating the view in
     * code therefore give the same three children in the same order.
     */
    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        customHeaderBanner = new ImageView(context);
        customHeaderTitle = new TextView(context);
        customHeaderTitle.setGravity(Gravity.CENTER);
        customHeaderContent = new TextView(context);
        customHeaderContent.setGravity(Gravity.CENTER);
        addView(customHeaderBanner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(customHeaderTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(customHeaderContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getCustomHeaderTitle() {
        return customHeaderTitle;
    }

    public TextView getCustomHeaderContent() {
        return customHeaderContent;
    }

    /**
     * Each call replaces all four parts. A null drawable clears the background or banner, and a
     * null string empties that text.
     */
    public void setContent(Drawable background, Drawable banner, String title, String content) {
        setBackground(background);
        customHeaderBanner.setImageDrawable(banner);
        customHeaderTitle.setText(title);
        customHeaderContent.setText(content);
    }
}
