package com.app.mobile.store.feature.mapper

import app.event.TimeTableEvent
import app.reduxstore.redux.actions.FareCalendarEvent
import app.reduxstore.redux.actions.OpenTimeTableEvent
import app.reduxstore.redux.actions.PublishTimeTableEvent
import app.reduxstore.redux.actions.RouteSelectedEvent
import app.reduxstore.redux.actions.TabSelectedEvent
import app.reduxstore.redux.states.TimeTableState
import org.rekotlin.Action

/**
 * Timetable slice: the published form data, form submission, tab and airport picks, the opening
 * of the screen and fare-calendar requests.
 */
object TimeTableMapper {
    @JvmStatic
    fun reduce(action: Action, state: TimeTableState?): TimeTableState? {
        val current = state ?: TimeTableState()
        return when (action) {
            is OpenTimeTableEvent -> current.copy(opened = true)
            is PublishTimeTableEvent -> current.copy(timeTableData = action.timeTableData)
            is TabSelectedEvent -> current.copy(selectedTab = action.tab)
            is TimeTableEvent -> current.copy(airportData = action.airportData)
            is RouteSelectedEvent -> current.copy(selectedAirport = action.airport, selectedOption = action.option)
            is FareCalendarEvent -> current.copy(fareMinDate = action.minDate, fareRequestedDate = action.requestedDate, fareRange = action.range)
            else -> state
        }
    }
}
