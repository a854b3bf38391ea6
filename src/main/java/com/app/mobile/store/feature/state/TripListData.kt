package com.app.mobile.store.feature.state


/**
 * Trip list slice: the stored trips (trip.model.TripObject); version grows on every change of the stored list.
 */
data class TripListData(val trips: List<*> = emptyList<Any>(), val version: Int = 0)
