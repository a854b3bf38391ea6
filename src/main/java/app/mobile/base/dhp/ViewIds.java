package app.mobile.base.dhp;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int city_count_view = R.id.city_count_view;
    public static final int customCardBackground = R.id.customCardBackground;
    public static final int dateText = R.id.dateText;
    public static final int destinationText = R.id.destinationText;
    public static final int fareClassText = R.id.fareClassText;
    public static final int paxCountText = R.id.paxCountText;
    public static final int paxIcon = R.id.paxIcon;
    public static final int recentCardContainer = R.id.recentCardContainer;
    public static final int recentSearchCardBg = R.id.recentSearchCardBg;
    public static final int separator2 = R.id.separator2;
    public static final int sourceText = R.id.sourceText;
    public static final int tripTypeIcon = R.id.tripTypeIcon;
}
