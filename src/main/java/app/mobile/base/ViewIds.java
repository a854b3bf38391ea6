package app.mobile.base;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int confirm_password_button = R.id.confirm_password_button;
    public static final int confirm_password_description = R.id.confirm_password_description;
    public static final int confirm_password_input = R.id.confirm_password_input;
    public static final int confirm_password_label = R.id.confirm_password_label;
    public static final int confirm_password_page_header = R.id.confirm_password_page_header;
    public static final int confirm_password_view = R.id.confirm_password_view;
    public static final int login_button = R.id.login_button;
    public static final int password_input = R.id.password_input;
}
