/*
 * Click handler that dismisses the owning calendar fragment's dialog, whichever view was clicked.
 */
package app.calendar.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CalendarDialogFragment owner;
    @Override
    public final void onClick(View view) {
        this.owner.getDialog().dismiss();
    }

    DismissClickListener(CalendarDialogFragment calendarDialogFragment) {
        this.owner = calendarDialogFragment;
    }
}
