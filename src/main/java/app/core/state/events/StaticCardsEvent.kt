package app.core.state.events

import org.rekotlin.Action

/**
 * The static home cards, as four index-aligned lists: card i is titles[i], messages[i],
 * buttonTexts[i] and actions[i].
 */
data class StaticCardsEvent(val titles: List<String>, val messages: List<String>, val buttonTexts: List<String>, val actions: List<String>) : Action
