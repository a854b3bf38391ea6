package app.calendar;

import app.resource.ids.R;

/**
 * Layout resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class layouts {
    private layouts() {
    }

    public static final int layout_calendar_dialog = R.layout.layout_calendar_dialog;
}
