package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory copy of the global lists and other resources by key, for the lifetime of the process.
 */
class MemoryCache private constructor() {
    private val values = ConcurrentHashMap<String, String>()

    fun get(key: String): String? = values[key]

    fun put(key: String, value: String) {
        values[key] = value
    }

    fun clear() {
        values.clear()
    }

    companion object {
        @JvmField
        val instance = MemoryCache()

        fun instance(): MemoryCache = instance

        fun getInstance(): MemoryCache = instance
    }
}
