/*
 * Reducer that copies the loading flag of each LoadingAction into a fresh CheckinData; other
 * actions return the slice as given.
 */
package com.app.mobile.store.feature.mapper

import app.checkin.action.LoadingAction
import com.app.mobile.store.feature.state.CheckinData
import org.rekotlin.Action

/**
 * Check-in slice: follows LoadingAction.
 */
object CheckinMapper {
    @JvmStatic
    fun reduce(action: Action, state: CheckinData?): CheckinData? {
        return when (action) {
            is LoadingAction -> CheckinData(action.loading)
            else -> state
        }
    }
}
