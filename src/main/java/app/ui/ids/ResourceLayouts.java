package app.ui.ids;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ResourceLayouts {
    private ResourceLayouts() {
    }

    public static final int layout_cabin_dialog = R.layout.layout_cabin_dialog;
    public static final int layout_cabin_item = R.layout.layout_cabin_item;
    public static final int layout_pax_dialog = R.layout.layout_pax_dialog;
    public static final int layout_recent_search_card = R.layout.layout_recent_search_card;
    public static final int layout_search_page = R.layout.layout_search_page;
}
