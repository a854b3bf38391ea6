package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The date as text in [pattern] ("yyyyMMdd" unless given, the pattern [toDate] reads back) and the
 * device's locale, e.g. 2024-03-05 gives "20240305".
 */
fun formatDate(date: Date, pattern: String = "yyyyMMdd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(date)

@JvmName("formatDateOf")
fun Date.formatDate(pattern: String = "yyyyMMdd"): String = formatDate(this, pattern)

/** [formatDate] of a time in milliseconds, e.g. the departure time a search holds. */
fun formatDate(time: Long, pattern: String = "yyyyMMdd"): String = formatDate(Date(time), pattern)

/** A copy of [calendar] set to 00:00:00.000 of its day. */
fun startOfDay(calendar: Calendar): Calendar {
    val day = calendar.clone() as Calendar
    day.set(Calendar.HOUR_OF_DAY, 0)
    day.set(Calendar.MINUTE, 0)
    day.set(Calendar.SECOND, 0)
    day.set(Calendar.MILLISECOND, 0)
    return day
}

/** A calendar at [time] (milliseconds) in the device's time zone. */
fun toCalendar(time: Long): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return calendar
}
