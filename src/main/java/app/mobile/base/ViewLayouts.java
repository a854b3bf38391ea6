package app.mobile.base;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ViewLayouts {
    private ViewLayouts() {
    }

    public static final int layout_confirm_password = R.layout.layout_confirm_password;
}
