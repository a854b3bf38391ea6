package app.events

import org.rekotlin.Action

/**
 * Welcome text for the home header: the signed-in passenger (an app.miles.model.PassengerObject,
 * null when signed out) with the
 * welcome texts.
 */
data class CardSnackbarEvent(val passenger: Any? = null, val text: String? = null, val message: String? = null) : Action
