package app.util

import android.graphics.Paint
import android.widget.TextView
import java.util.Date

/** Dates from and to milliseconds as the trip cards show them. */
object DateUtils {
    fun toDateFromMillis(millis: Long): Date = Date(millis)

    /** [millis] in [pattern] and the device's locale and time zone, e.g. "HH:mm" gives "11:30". */
    fun formatMillis(millis: Long, pattern: String): String = formatDate(Date(millis), pattern)
}

/** Strikes the text through (a time that changed) or clears the strike. */
fun setStrikethrough(textView: TextView, strike: Boolean) {
    textView.paintFlags = if (strike) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/** [String.formatValues] in the call form the trip cards use. */
fun formatValues(template: String, values: List<String>): String = template.formatValues(values)

/** [String.toDateString] in the call form the trip cards use. */
fun toDateString(value: String, inputPattern: String, outputPattern: String): String =
    value.toDateString(inputPattern, outputPattern)
