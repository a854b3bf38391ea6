package com.app.mobile.store.feature.state

/**
 * Search slice: the last flight-search form data (an app.search.model.SearchData).
 */
data class SearchData(val searchData: Any? = null)
