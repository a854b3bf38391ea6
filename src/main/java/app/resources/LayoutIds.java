package app.resources;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int layout_mdp_date_box = R.layout.layout_mdp_date_box;
    public static final int layout_mdp_fragment_contact_details = R.layout.layout_mdp_fragment_contact_details;
    public static final int layout_mdp_fragment_miles_statement = R.layout.layout_mdp_fragment_miles_statement;
    public static final int layout_mdp_fragment_passport_details = R.layout.layout_mdp_fragment_passport_details;
    public static final int layout_mdp_fragment_personal_information = R.layout.layout_mdp_fragment_personal_information;
    public static final int layout_mdp_fragment_preferences = R.layout.layout_mdp_fragment_preferences;
    public static final int layout_mdp_fragment_retro_claim_miles = R.layout.layout_mdp_fragment_retro_claim_miles;
    public static final int layout_mdp_miles_activity_box = R.layout.layout_mdp_miles_activity_box;
    public static final int layout_mdp_month_box = R.layout.layout_mdp_month_box;
}
