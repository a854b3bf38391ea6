package app.client.main.search.page.state

import android.os.Bundle
import app.flight.route.RouteRestrictionParser
import app.search.model.SearchData
import app.search.model.SearchFormConfig
import app.search.storage.SearchDataSaver
import app.search.util.openSearchData
import app.search.util.saveRecentSearch
import app.shared.core.domain.state.actions.SearchEvent
import app.store.AppStoreKt

/**
 * Holds the search form's data: where it comes from when the form opens (a search handed in the
 * arguments, the search the app loaded at start, or the stored last search / defaults), and where
 * it goes when a search is launched (the last search, the recent searches and the store).
 */
class SearchStateHandler {
    val config: SearchFormConfig = RouteRestrictionParser().buildSearchConfig()
    var searchData: SearchData = SearchData()

    /** Finds the form's data and hands it to [onReady], at once or once it is read from storage. */
    fun load(arguments: Bundle?, onReady: (SearchData) -> Unit) {
        // The chatbot hands its search under "chatSearchData", a home recent-search card under "searchData".
        val handed = arguments?.getParcelable<SearchData>("chatSearchData") ?: arguments?.getParcelable<SearchData>("searchData")
        // The profile's Redeem hands a bare award search under "milesSearchData": the form's usual data, paid with miles.
        val award = arguments?.getParcelable<SearchData>("milesSearchData")?.isAward == true
        val started = AppStoreKt.getAppStore().state?.searchState?.searchData as? SearchData
        when {
            handed != null -> ready(handed, onReady)
            started != null && started.initialized -> ready(if (award) started.copy(isAward = true) else started, onReady)
            else -> openSearchData(config, false, null) { if (award) it.isAward = true; ready(it, onReady) }
        }
    }

    private fun ready(data: SearchData, onReady: (SearchData) -> Unit) {
        searchData = data
        onReady(data)
    }

    /** Keeps the search as the last search and adds it to the recent searches. */
    fun save(tripTypePos: Int) {
        SearchDataSaver().saveSearchData(searchData)
        saveRecentSearch(tripTypePos, searchData)
        AppStoreKt.getAppStore().dispatch(SearchEvent(searchData))
    }
}
