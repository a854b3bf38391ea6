package com.dalrotia.mdp.splashscreen;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragment_mdp_splash = R.layout.fragment_mdp_splash;
    public static final int layout_mdp_splash_screen_view = R.layout.layout_mdp_splash_screen_view;
}
