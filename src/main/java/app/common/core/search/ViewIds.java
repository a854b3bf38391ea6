package app.common.core.search;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int arrival_code = R.id.arrival_code;
    public static final int arrow_icon = R.id.arrow_icon;
    public static final int cabin_text = R.id.cabin_text;
    public static final int city_count_view = R.id.city_count_view;
    public static final int date_text = R.id.date_text;
    public static final int departure_code = R.id.departure_code;
    public static final int dest_img = R.id.dest_img;
    public static final int pass_img = R.id.pass_img;
    public static final int pax_text = R.id.pax_text;
    public static final int recent_search_layout = R.id.recent_search_layout;
}
