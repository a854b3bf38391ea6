package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats dates with a pattern, in the device's zone or in the named one. */
object DateFormatter {
    @JvmStatic
    @JvmOverloads
    fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault(), timeZone: String? = null): String {
        val formatter = SimpleDateFormat(pattern, locale)
        if (timeZone != null) {
            formatter.timeZone = TimeZone.getTimeZone(timeZone)
        }
        return formatter.format(date)
    }
}
