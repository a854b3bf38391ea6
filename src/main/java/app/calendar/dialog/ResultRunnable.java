/*
 * Builds the calendar dialog's result and hands it to the target fragment. The from date, and when
 * set the return and max dates, go into an Intent as epoch millisecond extras. A round trip ("R")
 * without a return date is refused by shaking the return field, which leaves the dialog open.
 * Otherwise the target's onActivityResult receives the intent and the dialog is dismissed.
 */
package app.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.calendar.picker.util.ShakeAnimations;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ResultRunnable implements Runnable {
    final CalendarDialogFragment owner;
    @Override
    public final void run() {
        Intent intent = new Intent();
        Date date = CalendarDialogFragment.getFromDate(this.owner);
        // A from date must be set before this runs; a null ends in a NullPointerException, as do a
        // missing context or target fragment.
        if (date == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        intent.putExtra("FROM_DATE", date.getTime());
        if (CalendarDialogFragment.getReturnDate(this.owner) != null) {
            date = CalendarDialogFragment.getReturnDate(this.owner);
            if (date == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            intent.putExtra("TO_DATE", date.getTime());
            // MAX_DATE is only sent together with TO_DATE, so a result without a return date never
            // carries it.
            if (CalendarDialogFragment.getMaxDate(this.owner) != null) {
                date = CalendarDialogFragment.getMaxDate(this.owner);
                if (date == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                intent.putExtra("MAX_DATE", date.getTime());
            }
        }
        // A round trip without a return date is not accepted: shake the return date field instead.
        if (Intrinsics.areEqual(CalendarDialogFragment.getTripType(this.owner), "R") && CalendarDialogFragment.getReturnDate(this.owner) == null) {
            ShakeAnimations.Companion companion = ShakeAnimations.companion;
            TextView returnDate = this.owner.getDatePicker().getReturnDate();
            Context context = this.owner.getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // The 50 ms duration overrides the resource's own; the return skips result
                // delivery.
                companion.shake(returnDate, 50, context);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Dialog dialog = this.owner.getDialog();
        // Without a dialog nothing is delivered and nothing is dismissed.
        if (dialog != null) {
            androidx.fragment.app.Fragment target = this.owner.getTargetFragment();
            if (target == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // -1 is Activity.RESULT_OK; the result is sent before the dialog closes.
            target.onActivityResult(this.owner.getTargetRequestCode(), -1, intent);
            dialog.dismiss();
        }
    }

    public ResultRunnable(CalendarDialogFragment calendarDialogFragment) {
        this.owner = calendarDialogFragment;
    }
}
