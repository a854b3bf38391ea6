/*
 * Opens a date picker seeded with today's date, stores the dialog on the date presenter of the
 * callback view, blocks any day after now and then shows it. The chosen date goes to the
 * presenter, which is passed as the dialog's date-set listener.
 */
package app.search.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.claim.view.RetroClaimView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

final class DatePickerClickListener implements View.OnClickListener {
    final RetroClaimMilesPresenter presenter;
    final android.view.View $view;

    @Override
    public final void onClick(View view) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes through
        // without adjustment.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        RetroClaimView callback = RetroClaimMilesPresenter.getCallback(this.presenter);
        callback.getDatePresenter().setDatePicker(new DatePickerDialog(this.$view.getContext(), this.presenter, year, month, day));
        DatePicker datePicker = callback.getDatePresenter().getDatePicker().getDatePicker();
        Intrinsics.checkExpressionValueIsNotNull(datePicker, "stateHandler.datePicker.datePicker");
        // Setting the maximum to the current time means no future day can be selected.
        datePicker.setMaxDate(System.currentTimeMillis());
        // The dialog is read back from the date presenter, so the one shown is the one just stored
        // at the previous step.
        callback.getDatePresenter().getDatePicker().show();
    }

    DatePickerClickListener(RetroClaimMilesPresenter retroClaimMilesPresenter, android.view.View view) {
        this.presenter = retroClaimMilesPresenter;
        this.$view = view;
    }
}
