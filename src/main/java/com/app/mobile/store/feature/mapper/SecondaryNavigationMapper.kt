package com.app.mobile.store.feature.mapper

import app.common.core.navigation.event.action.ActivityNavigationEvent
import org.rekotlin.Action

/**
 * Secondary-navigation slice: the app-wide navigation event being dispatched, null for any other
 * action, so that a subscriber handles each event once.
 */
object SecondaryNavigationMapper {
    @JvmStatic
    fun reduce(action: Action, state: ActivityNavigationEvent?): ActivityNavigationEvent? {
        return action as? ActivityNavigationEvent
    }
}
