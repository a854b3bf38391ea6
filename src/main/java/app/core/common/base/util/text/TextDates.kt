package app.core.common.base.util.text

import app.util.toDate as parseDate
import java.util.Date
import java.util.Locale

/** The date of [text] read with [pattern], or null when it doesn't parse (see app.util.toDate). */
fun toDate(text: String, pattern: String, locale: Locale): Date? = text.parseDate(pattern, locale)
