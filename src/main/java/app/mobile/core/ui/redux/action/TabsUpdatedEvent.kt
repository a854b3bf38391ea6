package app.mobile.core.ui.redux.action

import org.rekotlin.Action
import app.flow.button.CustomButton

/**
 * The buttons that did not fit on the bottom bar (shown by the More page).
 */
data class TabsUpdatedEvent(val buttons: List<CustomButton>) : Action
