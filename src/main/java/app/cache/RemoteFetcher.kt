package app.cache

/**
 * The global lists that are not kept in memory for good: [fetch] stores them in the global-list
 * store, [fetchByKey] brings one back from it into [MemoryCache] (e.g. after the process restarted).
 */
object RemoteFetcher {
    fun fetch(map: Map<String, String>, done: () -> Unit) {
        for ((key, value) in map) {
            CacheManager.put(key, value)
        }
        done()
    }

    fun fetchByKey(key: String, done: () -> Unit) = CacheManager.get(key) { value ->
        if (value != null) {
            MemoryCache.instance().put(key, value)
        }
        done()
    }
}
