/*
 * Static date checks for the calendar picker: whether two instants share a calendar day, and
 * whether a date lies inside a range.
 */
package app.calendar.picker.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final boolean isSameDay(Date date, Date date2) {
        Intrinsics.checkParameterIsNotNull(date, "first");
        Intrinsics.checkParameterIsNotNull(date2, "second");
        // Both dates are formatted in the default time zone, so 09:00 and 23:59 on the same day
        // give equal strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        return Intrinsics.areEqual(simpleDateFormat.format(date), simpleDateFormat.format(date2));
    }

    // True when date1 lies between date2 and date3, in either order, bounds included.
    public static final boolean isBetween(Date date, Date date2, Date date3) {
        Intrinsics.checkParameterIsNotNull(date, "date1");
        Intrinsics.checkParameterIsNotNull(date2, "date2");
        Intrinsics.checkParameterIsNotNull(date3, "date3");
        // Date.compareTo returns only -1, 0 or 1; with date2 < date < date3 the product is
        // (-1)·(-1) = 1, so true, and equality with either bound gives 0.
        if (date2.compareTo(date) * date.compareTo(date3) >= 0) {
            return true;
        }
        return false;
    }
}
