package app.mobile.core.common.util.ext

import app.util.toBoolean

/** A parameter that reads as true ("true", "Y", ...), see [toBoolean]. */
fun String?.isTrue(): Boolean = toBoolean(this)
