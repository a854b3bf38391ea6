package app.reduxstore.redux.actions

import org.rekotlin.Action

/**
 * A fare calendar was requested for the date range.
 */
data class FareCalendarEvent(val minDate: Long, val requestedDate: Long, val range: Int) : Action
