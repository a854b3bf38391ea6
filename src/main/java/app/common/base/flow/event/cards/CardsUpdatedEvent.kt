package app.common.base.flow.event.cards

import org.rekotlin.Action
import app.flow.viewdata.ViewData

/**
 * The dynamic (rule-engine) home cards were rebuilt.
 */
data class CardsUpdatedEvent(val cards: List<ViewData>) : Action
