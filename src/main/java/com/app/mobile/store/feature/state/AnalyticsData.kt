package com.app.mobile.store.feature.state

/**
 * Analytics slice: the last tracked card/tab action key and how many were tracked.
 */
data class AnalyticsData(val lastEvent: String? = null, val count: Int = 0)
