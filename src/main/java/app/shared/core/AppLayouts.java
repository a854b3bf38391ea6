package app.shared.core;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class AppLayouts {
    private AppLayouts() {
    }

    public static final int activity_login = R.layout.activity_login;
}
