@file:JvmName("TextFormats")

package app.util

/** [formatValues] in the call form that passes the template first; null values fill as "". */
fun formatValues(template: String, values: List<String?>): String = template.formatValues(values.map { it.orEmpty() })
