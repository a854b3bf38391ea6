package com.app.mobile.store.feature.mapper

import app.common.base.flow.event.cards.CardsUpdatedEvent
import app.core.state.events.StaticCardsEvent
import app.events.CardSnackbarEvent
import app.flight.deal.CustomCardObject
import app.mobile.core.domain.redux.state.CardItem
import org.rekotlin.Action

/**
 * Home slice: welcome title, the static cards (built from StaticCardsEvent's aligned lists), the
 * dynamic cards, and signed-in from the welcome event's passenger.
 */
object HomeMapper {
    @JvmStatic
    fun reduce(action: Action, state: CardItem?): CardItem? {
        val current = state ?: CardItem()
        return when (action) {
            is CardSnackbarEvent -> current.copy(title = action.text ?: action.message, isLoggedIn = action.passenger != null)
            is StaticCardsEvent -> current.copy(staticCards = action.titles.indices.map { i ->
                CustomCardObject(null, 0, "", action.titles[i], action.messages.getOrNull(i), action.buttonTexts.getOrNull(i),
                    action.titles[i], "STATIC_CARD_" + (i + 1), action.actions.getOrNull(i), null, action.actions.getOrNull(i), 0, 0)
            })
            is CardsUpdatedEvent -> current.copy(isDynamicEnabled = true, dynamicViews = ArrayList(action.cards))
            else -> state
        }
    }
}
