package com.travel.platform.data.state.action

import org.rekotlin.Action

/**
 * The stored trip list was (re)loaded or changed; carries the whole list of trip.model.TripObject.
 */
data class TripsLoadedEvent(val trips: ArrayList<*>) : Action
