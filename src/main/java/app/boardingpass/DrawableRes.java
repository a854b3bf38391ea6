package app.boardingpass;

import app.resource.ids.R;

/**
 * Drawable resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int img_bp_logo = R.drawable.img_bp_logo;
    public static final int img_page_back = R.drawable.img_page_back;
    public static final int img_trip_default = R.drawable.img_trip_default;
}
