package com.dalrotia.mdp.launchpage;

import app.resource.ids.R;

/**
 * Drawable resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int img_custom_launch_header_bg = R.drawable.img_custom_launch_header_bg;
    public static final int img_language = R.drawable.img_language;
    public static final int img_logo = R.drawable.img_logo;
}
