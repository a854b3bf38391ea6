package app.launch;

import app.resource.ids.R;

/**
 * Drawable resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int img_language = R.drawable.img_language;
    public static final int img_page_back = R.drawable.img_page_back;
    public static final int img_settings_app = R.drawable.img_settings_app;
    public static final int img_settings_cookie = R.drawable.img_settings_cookie;
    public static final int img_settings_general = R.drawable.img_settings_general;
    public static final int img_settings_global = R.drawable.img_settings_global;
    public static final int img_settings_notifications = R.drawable.img_settings_notifications;
}
