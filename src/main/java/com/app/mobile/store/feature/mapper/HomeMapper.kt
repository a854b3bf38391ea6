package com.app.mobile.store.feature.mapper

import app.common.base.flow.event.cards.CardsUpdatedEvent
import app.core.state.events.StaticCardsEvent
import app.events.CardSnackbarEvent
import app.flight.deal.CustomCardObject
import app.miles.model.PassengerObject
import app.mobile.core.domain.redux.state.CardItem
import org.rekotlin.Action

/**
 * Home slice: welcome title, the static cards (built from StaticCardsEvent's aligned lists), the
 * dynamic cards, and signed-in (and the welcome's name) from the welcome event's passenger.
 */
object HomeMapper {
    @JvmStatic
    fun reduce(action: Action, state: CardItem?): CardItem? {
        val current = state ?: CardItem()
        return when (action) {
            is CardSnackbarEvent -> current.copy(title = welcome(action), isLoggedIn = action.passenger != null)
            is StaticCardsEvent -> current.copy(staticCards = action.titles.indices.map { i ->
                CustomCardObject(null, 0, "", action.titles[i], action.messages.getOrNull(i), action.buttonTexts.getOrNull(i),
                    action.titles[i], "STATIC_CARD_" + (i + 1), action.actions.getOrNull(i), null, action.actions.getOrNull(i), 0, 0)
            })
            is CardsUpdatedEvent -> current.copy(isDynamicEnabled = true, dynamicViews = ArrayList(action.cards))
            else -> state
        }
    }

    /** The welcome text, followed by the signed-in passenger's first name when there is one. */
    private fun welcome(event: CardSnackbarEvent): String? {
        val text = event.text ?: event.message
        val name = (event.passenger as? PassengerObject)?.firstName
        return if (name.isNullOrEmpty()) text else "$text $name"
    }
}
