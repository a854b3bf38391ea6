package app.calendar;

import app.resource.ids.R;

/**
 * View ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class ids {
    private ids() {
    }

    public static final int calendarHeader = R.id.calendarHeader;
    public static final int calendar_layout = R.id.calendar_layout;
    public static final int calendar_view = R.id.calendar_view;
    public static final int date_picker = R.id.date_picker;
}
