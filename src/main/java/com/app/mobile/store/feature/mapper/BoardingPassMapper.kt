/*
 * Reducer that counts boarding-pass loads; every other action returns the slice unchanged,
 * including a null one.
 */
package com.app.mobile.store.feature.mapper

import app.events.BoardingPassLoadedEvent
import com.app.mobile.store.feature.state.BoardingPassData
import org.rekotlin.Action

/**
 * Boarding-pass slice: counts the opened boarding passes.
 */
object BoardingPassMapper {
    @JvmStatic
    fun reduce(action: Action, state: BoardingPassData?): BoardingPassData? {
        // A missing slice counts from 0, so the first BoardingPassLoadedEvent gives openedCount 1.
        return when (action) {
            is BoardingPassLoadedEvent -> BoardingPassData((state?.openedCount ?: 0) + 1)
            else -> state
        }
    }
}
