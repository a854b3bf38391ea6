package app.search.util

import app.resources.cache.ResourceCache
import app.search.model.SearchData
import app.util.toIntOrZero
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import core.app.base.common.storage.DataStore
import logging.core.Logger

/**
 * Receives the stored recent searches (a JSON list under "recent_search_data_key") and stores them
 * again with [searchData] first: a search already in the list moves to the front instead of being
 * added twice. The list keeps at most "siteSearchCount" entries (5 when not set).
 * [tripTypePos] is the tab the search was made on; the saved search keeps its own trip type.
 */
class RecentSearchCallback(private val searchData: SearchData, private val tripTypePos: Int) : (String?) -> Unit {
    override fun invoke(json: String?) {
        val list: ArrayList<SearchData> = try {
            if (json.isNullOrEmpty()) ArrayList()
            else Gson().fromJson<ArrayList<SearchData>>(json, object : TypeToken<ArrayList<SearchData>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            Logger.error(e.toString())
            ArrayList()
        }
        if (searchData.id.isEmpty()) {
            searchData.id = searchData.timestamp.toString()
        }
        if (isDuplicateSearch(list, searchData)) {
            list.removeAll { it.id == searchData.id }
        }
        list.add(0, searchData)
        var max = ResourceCache.instance.getParameter("siteSearchCount").toIntOrZero()
        if (max <= 0) max = 5
        while (list.size > max) {
            list.removeAt(list.size - 1)
        }
        Logger.log("Recent search saved from trip type tab $tripTypePos")
        DataStore.INSTANCE.save("recent_search_data_key", Gson().toJson(list), null)
    }
}
