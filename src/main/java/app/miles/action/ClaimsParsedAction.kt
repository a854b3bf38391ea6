package app.miles.action

import org.rekotlin.Action

/**
 * The claims list (app.miles.model.PassengerObject) was parsed.
 */
data class ClaimsParsedAction(val claims: ArrayList<*>) : Action
