package app.shared.base.common.extensions.android

import android.content.Context
import app.util.DrawableLoader
import app.util.toISOLocale
import java.util.Locale

/** Opens the URL in a custom tab with the given toolbar colour. */
fun Context.openWithColor(url: String, color: Int) = DrawableLoader.openUrl(this, url, color)

/** The locale of an app language code (the session's language). */
fun String.toLocale(): Locale = toISOLocale()
