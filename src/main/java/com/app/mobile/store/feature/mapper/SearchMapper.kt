package com.app.mobile.store.feature.mapper

import app.shared.core.domain.state.actions.SearchEvent
import com.app.mobile.store.feature.state.RecentSearchListData
import com.app.mobile.store.feature.state.SearchData
import org.rekotlin.Action

/**
 * Search slices: the search slice keeps the last search form data; the recent-search slice keeps
 * the form data of the last searches, newest first (at most 10, the same data only once).
 */
object SearchMapper {
    private const val MAX_RECENT = 10

    @JvmStatic
    fun reduce(action: Action, state: SearchData?): SearchData? {
        return when (action) {
            is SearchEvent -> SearchData(action.searchData)
            else -> state
        }
    }

    @JvmStatic
    fun reduce(action: Action, state: RecentSearchListData?): RecentSearchListData? {
        if (action !is SearchEvent) return state
        val searchData = action.searchData ?: return state
        val searches = ArrayList<Any>()
        searches.add(searchData)
        state?.searches?.filter { it != searchData }?.let { searches.addAll(it) }
        return RecentSearchListData(searches.take(MAX_RECENT))
    }
}
