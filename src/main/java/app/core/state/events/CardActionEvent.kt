package app.core.state.events

import org.rekotlin.Action

/**
 * A card or tab action: the action key (for example TAB_CLICK) and its data (the tapped
 * CustomButton, or a card's action JSON).
 */
data class CardActionEvent(val key: String, val data: Any?) : Action
