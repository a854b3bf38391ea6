package com.app.mobile.store.feature.mapper

import com.app.mobile.store.feature.state.FlightStatusData
import org.rekotlin.Action

/**
 * Flight-status slice: no action changes it yet.
 */
object FlightStatusMapper {
    @JvmStatic
    fun reduce(action: Action, state: FlightStatusData?): FlightStatusData? {
        return state
    }
}
