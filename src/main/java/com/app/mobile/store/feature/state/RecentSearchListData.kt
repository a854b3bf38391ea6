package com.app.mobile.store.feature.state

/**
 * Recent-search slice: the search form data of the last searches, newest first.
 */
data class RecentSearchListData(val searches: List<Any> = emptyList())
