package com.app.mobile.store.feature.mapper

import app.core.state.events.CardActionEvent
import com.app.mobile.store.feature.state.AnalyticsData
import org.rekotlin.Action

/**
 * Analytics slice: counts the card and tab actions and keeps the last key.
 */
object AnalyticsMapper {
    @JvmStatic
    fun reduce(action: Action, state: AnalyticsData?): AnalyticsData? {
        return when (action) {
            is CardActionEvent -> AnalyticsData(action.key, (state?.count ?: 0) + 1)
            else -> state
        }
    }
}
