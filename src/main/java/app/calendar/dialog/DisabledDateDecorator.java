/*
 * Greys out and blocks calendar cells that cannot be picked. It disables dates before the minimum
 * date when the route sale setting from the resource cache is on, and dates missing from a
 * non-empty set of enabled dates. A null or empty set disables nothing by the second rule. Every
 * cell gets refreshDrawableState, whether or not it was disabled.
 */
package app.calendar.dialog;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.resources.cache.ResourceCache;
import app.util.StringUtilsKt;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Set;

public final class DisabledDateDecorator implements CalendarCellDecorator {
    private final Set<Date> enabledDates;
    private final Date minDate;
    private final boolean routeSaleEnabled;

    @Override
    public void decorate(CalendarCellView calendarCellView, Date date) {
        Intrinsics.checkParameterIsNotNull(calendarCellView, "cellView");
        Intrinsics.checkParameterIsNotNull(date, "date");
        String format = String.valueOf(date.getTime());
        SpannableString spannableString = new SpannableString(format);
        // before is strict, so a cell falling exactly on minDate stays enabled.
        if (date.before(this.minDate) && this.routeSaleEnabled) {
            disableCell(calendarCellView, format, spannableString);
        }
        // Lookup goes by Date equality, an exact millisecond match, so enabled dates must carry
        // the same time of day as the cell dates.
        if (this.enabledDates != null && !this.enabledDates.isEmpty() && !this.enabledDates.contains(date)) {
            disableCell(calendarCellView, format, spannableString);
        }
        calendarCellView.refreshDrawableState();
    }

    private final void disableCell(CalendarCellView calendarCellView, String str, SpannableString spannableString) {
        // Both selectable and clickable are cleared, so the cell can neither be chosen nor receive
        // taps.
        calendarCellView.setSelectable(false);
        calendarCellView.setSelected(false);
        calendarCellView.setClickable(false);
        spannableString.setSpan(new ForegroundColorSpan(-7829368), 0, str.length(), 17);
    }

    public DisabledDateDecorator(Set<Date> set, Date date) {
        Intrinsics.checkParameterIsNotNull(date, "minDate");
        this.enabledDates = set;
        this.minDate = date;
        // The setting is read once, at construction, so later changes in the cache do not reach an
        // existing decorator.
        this.routeSaleEnabled = StringUtilsKt.toBoolean(ResourceCache.instance.getString("flightRouteSaleEnabled"));
    }

    // Default-argument constructor: bit 0 of the mask drops the date set, bit 1 uses the current date as minimum.
    public DisabledDateDecorator(Set set, Date date, int i, DefaultConstructorMarker marker) {
        // For example, mask 3 passes a null set and the current time, so only past dates are
        // disabled, and only when route sales are on.
        this((i & 1) != 0 ? null : set, (i & 2) != 0 ? new Date() : date);
    }
}
