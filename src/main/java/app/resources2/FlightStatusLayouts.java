package app.resources2;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class FlightStatusLayouts {
    private FlightStatusLayouts() {
    }

    public static final int layout_flight_status = R.layout.layout_flight_status;
}
