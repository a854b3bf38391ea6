package app.navigation

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * What a screen hands over with a route: the activity that asks (held weakly) and a parameter map
 * (keys used: "intent", "bundle", "properties", "function"). params and extras are the same map.
 */
class WebViewRequest @JvmOverloads constructor(
    val activityRef: WeakReference<out AppCompatActivity>?,
    params: MutableMap<String, Any?>? = null
) {
    val params: MutableMap<String, Any?> = params ?: HashMap()

    val extras: MutableMap<String, Any?>
        get() = params
}
