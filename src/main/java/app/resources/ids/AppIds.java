package app.resources.ids;

import app.resource.ids.R;

/**
 * Drawable resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class AppIds {
    private AppIds() {
    }

    public static final int img_trip_more_actions = R.drawable.img_trip_more_actions;
}
