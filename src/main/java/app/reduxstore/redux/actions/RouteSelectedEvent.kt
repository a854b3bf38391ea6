package app.reduxstore.redux.actions

import org.rekotlin.Action

/**
 * An airport was picked in the timetable form (option: departure or arrival).
 */
data class RouteSelectedEvent(val airport: String, val option: Int) : Action
