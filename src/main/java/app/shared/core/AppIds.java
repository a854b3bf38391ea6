package app.shared.core;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class AppIds {
    private AppIds() {
    }

    public static final int loginContainer = R.id.loginContainer;
}
