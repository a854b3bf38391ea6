package app.shared.core.enroll;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class EnrollLayouts {
    private EnrollLayouts() {
    }

    public static final int layout_action_sheet = R.layout.layout_action_sheet;
}
