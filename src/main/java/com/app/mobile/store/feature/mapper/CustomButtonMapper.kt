/*
 * Reduces the custom-button slice: a tab update replaces the More page buttons, a card action
 * records its key and data, and any other action returns the slice unchanged, even when null.
 */
package com.app.mobile.store.feature.mapper

import app.core.state.events.CardActionEvent
import app.mobile.core.ui.redux.action.TabsUpdatedEvent
import com.app.mobile.store.feature.state.CustomButtonData
import org.rekotlin.Action

/**
 * Custom-button slice: the More page's buttons and the last card/tab action.
 */
object CustomButtonMapper {
    @JvmStatic
    fun reduce(action: Action, state: CustomButtonData?): CustomButtonData? {
        // A null slice starts from CustomButtonData's defaults, so either event creates it.
        return when (action) {
            is TabsUpdatedEvent -> (state ?: CustomButtonData()).copy(moreButtons = action.buttons)
            is CardActionEvent -> (state ?: CustomButtonData()).copy(lastActionKey = action.key, lastActionData = action.data)
            else -> state
        }
    }
}
