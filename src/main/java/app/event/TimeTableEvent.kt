package app.event

import org.rekotlin.Action

/**
 * The timetable form was submitted with this airport data.
 */
data class TimeTableEvent(val airportData: String) : Action
