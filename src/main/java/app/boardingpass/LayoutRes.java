package app.boardingpass;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int fragment_boardingpasspage = R.layout.fragment_boardingpasspage;
    public static final int layout_boardingpass = R.layout.layout_boardingpass;
}
