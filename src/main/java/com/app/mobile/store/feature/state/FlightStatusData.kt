package com.app.mobile.store.feature.state

/**
 * Flight-status slice.
 */
data class FlightStatusData(val loading: Boolean = false)
