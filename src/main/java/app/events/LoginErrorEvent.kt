package app.events

import org.rekotlin.Action

/**
 * The login or profile request failed with this message.
 */
data class LoginErrorEvent(val message: String?) : Action
