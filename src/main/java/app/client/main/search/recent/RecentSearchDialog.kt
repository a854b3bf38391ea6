/*
 * Shows the searches kept by RecentSearchStore as a tappable list and passes the tapped one to
 * onSelected. show loads the stored JSON through a callback and parses it with Gson into
 * SearchData items. It builds one label per item, in the same order, and opens an AlertDialog only
 * when at least one search exists. dismiss acts only on the dialog from the most recent show that
 * opened one.
 */
package app.client.main.search.recent

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.cache.ResourceCache
import app.search.model.SearchData
import app.search.storage.RecentSearchStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The search form's recent-search list: the searches stored under "recent_search_data_key"
 * (newest first), one row each ("LHR - HND, 12 Jun"); a tap hands that search to [onSelected].
 */
class RecentSearchDialog(private val context: Context, private val onSelected: (SearchData) -> Unit) {
    /**
     * Stays null until show has opened a list. A later show that finds searches replaces this
     * reference.
     */
    var dialog: AlertDialog? = null
        private set

    fun show() {
        RecentSearchStore().loadRecentSearches { json ->
            val searches: List<SearchData> = if (json.isNullOrEmpty()) emptyList()
            else Gson().fromJson<ArrayList<SearchData>>(json, object : TypeToken<ArrayList<SearchData>>() {}.type) ?: emptyList()
            // An empty, missing or "null" JSON opens nothing and leaves dialog as it was.
            if (searches.isNotEmpty()) {
                // Rows keep the order of searches, so the index from setItems maps straight back:
                // tapping row 0 passes searches[0].
                val rows = searches.map {
                    "${it.airportData.depCode} - ${it.airportData.arrCode}, ${it.calendarData.depDate} ${it.calendarData.depMonth}"
                }.toTypedArray()
                dialog = AlertDialog.Builder(context)
                        .setTitle(ResourceCache.instance.getString("tx_merciapps_recent_searches"))
                        .setItems(rows) { _, which -> onSelected(searches[which]) }
                        .show()
            }
        }
    }

    /**
     * Does nothing while no dialog has been opened.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
