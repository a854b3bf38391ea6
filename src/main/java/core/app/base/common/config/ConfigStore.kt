package core.app.base.common.config

import app.resources.cache.ResourceCache

/**
 * The server-driven configuration as MainActivity reads it: entries (such as the JSON array under
 * "customButtons") handed to a callback, parameters and localized labels, all from ResourceCache.
 */
object ConfigStore {
    /** Hands the entry's current value to [callback]; null when the configuration has none. */
    fun register(key: String, callback: (Any?) -> Any?) {
        callback(ResourceCache.getParameter(key).ifEmpty { null })
    }

    fun getParam(key: String): String = ResourceCache.getParameter(key)

    fun getLocalized(key: String): String = ResourceCache.getLabel(key)
}
