package app.miles.action

import org.rekotlin.Action

/**
 * Clears the claim state.
 */
data class ResetAction(val reason: String?) : Action
