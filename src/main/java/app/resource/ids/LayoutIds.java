/*
 * Collects layout ids in one holder so that screens refer to these constants instead of to R
 * directly. The class keeps no state, and its constructor is private.
 */
package app.resource.ids;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutIds {
    /**
     * Private so that the holder cannot be created from outside; only its static constants are
     * read.
     */
    private LayoutIds() {
    }

    /**
     * R lives in this same package, so it is used here without the import that the holders in
     * other packages need.
     */
    public static final int airport_dialog = R.layout.airport_dialog;
    public static final int custom_tab = R.layout.custom_tab;
    public static final int item_layout = R.layout.item_layout;
    public static final int layout_date_selector = R.layout.layout_date_selector;
    public static final int layout_field_selector = R.layout.layout_field_selector;
    public static final int layout_mdp_bottom_navigation = R.layout.layout_mdp_bottom_navigation;
    public static final int layout_mdp_expiring_miles_box = R.layout.layout_mdp_expiring_miles_box;
    public static final int layout_mdp_formheader_view = R.layout.layout_mdp_formheader_view;
    public static final int layout_mdp_miles_box = R.layout.layout_mdp_miles_box;
    public static final int layout_mdp_profile_tile = R.layout.layout_mdp_profile_tile;
    public static final int layout_page_header_large = R.layout.layout_page_header_large;
    public static final int layout_pagination_item = R.layout.layout_pagination_item;
    public static final int layout_pagination_selector = R.layout.layout_pagination_selector;
    public static final int layout_rating_dialog = R.layout.layout_rating_dialog;
    public static final int layout_search_box = R.layout.layout_search_box;
    public static final int layout_tab_item = R.layout.layout_tab_item;
    public static final int layout_tab_selector = R.layout.layout_tab_selector;
    public static final int tab_view = R.layout.tab_view;
}
