package app.mobile.base.dhp;

import app.resource.ids.R;

/**
 * Drawable resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int img_dhp_recent_card_oneway = R.drawable.img_dhp_recent_card_oneway;
    public static final int img_dhp_recent_card_roundtrip = R.drawable.img_dhp_recent_card_roundtrip;
    public static final int img_recent_default = R.drawable.img_recent_default;
}
