/*
 * Hands every action to ReKotlin-Router's NavigationReducer, which owns this slice.
 */
package com.app.mobile.store.feature.mapper

import org.rekotlin.Action
import org.rekotlinrouter.NavigationReducer
import org.rekotlinrouter.NavigationState

/**
 * Navigation slice: ReKotlin-Router's NavigationReducer (never null).
 */
object NavigationMapper {
    @JvmStatic
    fun reduce(action: Action, state: NavigationState?): NavigationState? {
        // The state goes through as it is, null included.
        return NavigationReducer.handleAction(action, state)
    }
}
