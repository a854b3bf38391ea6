/*
 * Builds the push slice from a message's payload keys and sets it to null on ResetEvent; other
 * actions keep it.
 */
package com.app.mobile.store.feature.mapper

import app.common.core.feature.redux.actions.MessageEvent
import app.common.core.feature.redux.state.PushNotificationState
import app.push.PushNotification
import core.mobile.common.feature.redux.actions.ResetEvent
import org.rekotlin.Action

/**
 * Push slice: the notification built from a push message's keys; ResetEvent clears it.
 */
object PushNotificationMapper {
    @JvmStatic
    fun reduce(action: Action, state: PushNotificationState?): PushNotificationState? {
        // A missing key becomes an empty string, so a payload with only "title" yields a
        // notification whose other five fields are "". The old state is replaced, not merged.
        return when (action) {
            is MessageEvent -> PushNotificationState(PushNotification(
                action.payload["title"] ?: "", action.payload["body"] ?: "", action.payload["page-title"] ?: "",
                action.payload["notification-identifier"] ?: "", action.payload["cta-type"] ?: "", action.payload["cta-action"] ?: ""))
            is ResetEvent -> null
            else -> state
        }
    }
}
