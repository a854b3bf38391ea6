/*
 * Sets the marketing switch from the enable and disable events; any other action keeps the slice,
 * which stays null until one arrives.
 */
package com.app.mobile.store.feature.mapper

import app.events.MarketingDisabledEvent
import app.events.MarketingEnabledEvent
import com.app.mobile.store.feature.state.NotificationData
import org.rekotlin.Action

/**
 * Notification slice: the marketing-notification switch.
 */
object NotificationMapper {
    @JvmStatic
    fun reduce(action: Action, state: NotificationData?): NotificationData? {
        // Each event builds a fresh NotificationData without reading the old one.
        return when (action) {
            is MarketingEnabledEvent -> NotificationData(true)
            is MarketingDisabledEvent -> NotificationData(false)
            else -> state
        }
    }
}
