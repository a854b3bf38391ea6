package app.shared.core.enroll;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class EnrollIds {
    private EnrollIds() {
    }

    public static final int action_list_view = R.id.action_list_view;
    public static final int action_sheet_header = R.id.action_sheet_header;
}
