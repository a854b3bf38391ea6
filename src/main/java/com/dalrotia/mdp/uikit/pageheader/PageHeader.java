/*
 * A FrameLayout holding one horizontal row, centred vertically, built in code with four children
 * in a fixed order: logo, title, action icon and second icon. Nothing here sets images, text or
 * clicks. Screens reach each child through its getter and change its visibility, content or
 * listener there.
 */
package com.dalrotia.mdp.uikit.pageheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The UI kit's page header: a bar with the logo (hidden until a screen shows it) and the title on
 * the start side and an action icon on the end side.
 */
public class PageHeader extends FrameLayout {
    private final LinearLayout pageHeaderLayout;
    private final ImageView pageHeaderLogo;
    private final TextView pageHeaderText;
    private final ImageView pageHeaderIcon;
    private final ImageView pageHeaderIcon3;

    public PageHeader(Context context) {
        this(context, null);
    }

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageHeaderLayout = new LinearLayout(context);
        pageHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
        pageHeaderLayout.setGravity(Gravity.CENTER_VERTICAL);
        pageHeaderLogo = new ImageView(context);
        pageHeaderLogo.setVisibility(View.GONE);
        pageHeaderText = new TextView(context);
        pageHeaderIcon = new ImageView(context);
        pageHeaderLayout.addView(pageHeaderLogo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title take all the space the other children leave. The
        // icons therefore stay on the end side whatever the title's length, and with the logo gone
        // the title begins at the row's start.
        pageHeaderLayout.addView(pageHeaderText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        pageHeaderLayout.addView(pageHeaderIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // a second end-side icon (the web view's close), hidden until a screen shows it
        pageHeaderIcon3 = new ImageView(context);
        pageHeaderIcon3.setVisibility(View.GONE);
        // Added after the first icon, so when shown it sits at the very end of the row.
        pageHeaderLayout.addView(pageHeaderIcon3, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row spans the header's full width and takes its height from its tallest child.
        addView(pageHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getPageHeaderLayout() {
        return pageHeaderLayout;
    }

    public ImageView getPageHeaderLogo() {
        return pageHeaderLogo;
    }

    public TextView getPageHeaderText() {
        return pageHeaderText;
    }

    public ImageView getPageHeaderIcon() {
        return pageHeaderIcon;
    }

    public ImageView getPageHeaderIcon3() {
        return pageHeaderIcon3;
    }
}
