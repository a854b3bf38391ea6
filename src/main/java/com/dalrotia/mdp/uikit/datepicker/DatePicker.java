package com.dalrotia.mdp.uikit.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The UI kit's date header of the calendar dialog: the departure and the return date, each under
 * its title, side by side.
 */
public class DatePicker extends LinearLayout {
    private final TextView departureTitle;
    private final TextView departureDate;
    private final TextView returnTitle;
    private final TextView returnDate;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        departureTitle = new TextView(context);
        departureDate = new TextView(context);
        returnTitle = new TextView(context);
        returnDate = new TextView(context);
        addView(column(context, departureTitle, departureDate), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(column(context, returnTitle, returnDate), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private static LinearLayout column(Context context, TextView title, TextView date) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.addView(title);
        column.addView(date);
        return column;
    }

    public TextView getDepartureTitle() {
        return departureTitle;
    }

    public TextView getDepartureDate() {
        return departureDate;
    }

    public TextView getReturnTitle() {
        return returnTitle;
    }

    public TextView getReturnDate() {
        return returnDate;
    }

    /** Empties the return date, as when the selection starts again. */
    public void resetReturnDate() {
        returnDate.setText("");
    }

    /** Redraws the header after a date label changed. */
    public void refresh() {
        invalidate();
    }
}
