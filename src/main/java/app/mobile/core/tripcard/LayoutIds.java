package app.mobile.core.tripcard;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int mytrips_tripcard = R.layout.mytrips_tripcard;
}
