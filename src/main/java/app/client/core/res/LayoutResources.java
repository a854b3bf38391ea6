package app.client.core.res;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int layout_mdp_alert_dialog = R.layout.layout_mdp_alert_dialog;
}
