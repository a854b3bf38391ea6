package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates with a pattern: an instance keeps one pattern and locale (format(date)); the
 * static format takes the pattern, and the zone by name when it is not the device's.
 */
class DateFormatter(pattern: String, locale: Locale) {
    private val formatter = SimpleDateFormat(pattern, locale)

    fun format(date: Any): String = formatter.format(date) ?: ""

    companion object {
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
}
