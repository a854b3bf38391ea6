package app.util

import java.text.SimpleDateFormat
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
