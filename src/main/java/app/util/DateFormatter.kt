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

        /**
         * The time from [to] until [from]: "2d 3h" (a day or more), "3h 20m" or "20m"; a time
         * already passed gives "0m".
         */
        fun formatTimeDiff(from: Date, to: Date): String {
            val minutes = maxOf(0L, (from.time - to.time) / 60000)
            val days = minutes / 1440
            val hours = minutes % 1440 / 60
            return when {
                days > 0 -> "${days}d ${hours}h"
                hours > 0 -> "${hours}h ${minutes % 60}m"
                else -> "${minutes}m"
            }
        }

        /** Whole days until [from] ("12d"), or within a day the hours and minutes ("3h 20m"). */
        fun formatDaysDiff(from: Date, to: Date): String =
            formatTimeDiff(from, to).let { if (it.contains("d")) it.substringBefore(" ") else it }
    }
}
