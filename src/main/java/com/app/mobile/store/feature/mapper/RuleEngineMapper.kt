package com.app.mobile.store.feature.mapper

import app.common.base.flow.event.cards.CardsUpdatedEvent
import app.events.ProfileLoadedEvent
import app.shared.core.domain.state.actions.SearchEvent
import app.shared.core.domain.state.rules.RuleEngineState
import com.travel.platform.data.state.action.ClearTripsEvent
import com.travel.platform.data.state.action.TripsLoadedEvent
import org.rekotlin.Action

/**
 * Rule-engine slice: the dynamic cards must be evaluated again when their inputs (profile, trips,
 * search) change; the rebuilt cards end that.
 */
object RuleEngineMapper {
    @JvmStatic
    fun reduce(action: Action, state: RuleEngineState?): RuleEngineState? {
        return when (action) {
            is ProfileLoadedEvent, is TripsLoadedEvent, is ClearTripsEvent, is SearchEvent -> (state ?: RuleEngineState()).copy(evaluate = true)
            is CardsUpdatedEvent -> RuleEngineState(evaluate = false, cards = action.cards)
            else -> state
        }
    }
}
