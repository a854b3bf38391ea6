/*
 * Tap handler that opens the calendar through TimeTableUtilsKt.openCalendar, passing the fragment
 * twice, the date held in the shared reference, the timetable's calendar data, the label
 * "calendar" and the value 3.
 */
package app.timetable;

import android.view.View;

import app.search.model.CalendarData;
import app.timetable.TimeTableData;
import app.timetable2.TimeTableUtilsKt;

import kotlin.jvm.internal.Ref;

final class CalendarClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The date is read from the Ref.ObjectRef when the tap happens, so a later write to the
        // shared holder is seen; a non-String element throws ClassCastException.
        TimeTableUtilsKt.openCalendar(presenter,
                (String) dateHolder.element,
                timeTableData.getCalendar(),
                "calendar",
                3,
                presenter);
    }

    final CalendarData tab;
    final Ref.ObjectRef dateHolder;
    final TimeTableFragment presenter;
    final TimeTableData timeTableData;

    CalendarClickListener(CalendarData calendarData, Ref.ObjectRef dateRef, TimeTableFragment timeTableFragment, TimeTableData timeTableData) {
        this.tab = calendarData;
        this.dateHolder = dateRef;
        this.presenter = timeTableFragment;
        this.timeTableData = timeTableData;
    }
}
