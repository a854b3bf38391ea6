/*
 * Reacts to taps in the owning dialog fragment's calendar picker and treats each pick as either a
 * new departure date or the return date. Which one is decided by the owner's auto-select flag,
 * which is recomputed on every pick, and by a boolean holder shared with the caller. On round
 * trips, onDateUnselected sets that holder and onDateSelected clears it at its end. A departure
 * pick stores the date and calendar on the owner and updates the departure text, while a return
 * pick stores both, updates the return text and refreshes the picker.
 */
package app.calendar.dialog;

import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class DateSelectionListener implements CalendarPickerView.OnDateSelectedListener {
    final CalendarDialogFragment owner;
    // Set after an unselect on a round trip, so the next selection does not set the return date.
    final Ref.BooleanRef state;

    @Override
    public void onDateSelected(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "cal");
        instance.setTime(date);
        this.owner.getCalendarPickerView().getSelectedDates();
        CalendarDialogFragment.getFromDate(this.owner);
        CalendarDialogFragment calendarDialogFragment = this.owner;
        // Return mode needs a return to be allowed and either more than one selected date or a tap
        // on the stored from date; tapping the departure day again thus picks a same-day return.
        calendarDialogFragment.setAutoSelect(CalendarDialogFragment.isReturnSelectable(this.owner) && (this.owner.getCalendarPickerView().getSelectedDates().size() > 1 || Intrinsics.areEqual(CalendarDialogFragment.getFromDate(this.owner), date)));
        if (!this.owner.isAutoSelect()) {
            CalendarDialogFragment.setFromDate(this.owner, date);
            CalendarDialogFragment.setDepartureCalendar(this.owner, instance);
            // A new departure on a round trip drops any earlier return selection; one-way trips
            // only redraw the selection.
            if (CalendarDialogFragment.isRoundTrip(this.owner)) {
                CalendarDialogFragment.clearReturnSelection(this.owner);
            } else {
                CalendarDialogFragment.refreshSelection(this.owner);
            }
            TextView departureDateView = this.owner.getDepartureDateView();
            if (departureDateView != null) {
                departureDateView.setText(CalendarDialogFragment.getDateFormat(this.owner).format(date));
            }
            this.owner.setAutoSelect(false);
        } else if (!this.state.element) {
            CalendarDialogFragment.setReturnCalendar(this.owner, instance);
            CalendarDialogFragment.setReturnDate(this.owner, date);
            TextView returnDateView = this.owner.getReturnDateView();
            if (returnDateView != null) {
                returnDateView.setText(CalendarDialogFragment.getDateFormat(this.owner).format(date));
            }
            this.owner.getDatePicker().refresh();
            this.owner.setAutoSelect(true);
            CalendarDialogFragment.refreshSelection(this.owner);
        }
        // Cleared after every pick, so the skip after an unselect applies to one selection only.
        this.state.element = false;
    }

    @Override
    public void onDateUnselected(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // One-way trips ignore unselects entirely.
        if (CalendarDialogFragment.isRoundTrip(this.owner)) {
            CalendarDialogFragment.clearReturnSelection(this.owner);
            this.state.element = true;
        }
    }

    DateSelectionListener(CalendarDialogFragment calendarDialogFragment, Ref.BooleanRef state) {
        this.owner = calendarDialogFragment;
        this.state = state;
    }
}
