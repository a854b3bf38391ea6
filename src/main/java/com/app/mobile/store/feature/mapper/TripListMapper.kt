/*
 * Keeps the trip list and a version count: a load replaces the trips, a clear empties them, and a
 * change event only raises the version.
 */
package com.app.mobile.store.feature.mapper

import com.app.mobile.store.feature.state.TripListData
import com.travel.platform.data.state.action.ClearTripsEvent
import com.travel.platform.data.state.action.TripsLoadedEvent
import org.rekotlin.Action
import trip.events.TripsChangedEvent

/**
 * Trip list slice: the loaded trips; ClearTripsEvent empties it; each change bumps the version.
 */
object TripListMapper {
    @JvmStatic
    fun reduce(action: Action, state: TripListData?): TripListData? {
        // Only the three handled events use this; from a null slice it is 1, and version 3 becomes
        // 4.
        val version = (state?.version ?: 0) + 1
        return when (action) {
            is TripsLoadedEvent -> TripListData(ArrayList(action.trips), version)
            is ClearTripsEvent -> TripListData(emptyList<Any>(), version)
            is TripsChangedEvent -> (state ?: TripListData()).copy(version = version)
            else -> state
        }
    }
}
