package com.app.mobile.store.feature.state

/**
 * Check-in slice: whether a check-in / boarding-pass load is running.
 */
data class CheckinData(val loading: Boolean = false)
