package com.app.mobile.store.feature.mapper

import app.event.TimeTableEvent
import app.reduxstore.redux.actions.FareCalendarEvent
import app.reduxstore.redux.actions.OpenTimeTableEvent
import app.reduxstore.redux.actions.PublishTimeTableEvent
import app.reduxstore.redux.actions.RouteSelectedEvent
import app.reduxstore.redux.actions.TabSelectedEvent
import app.reduxstore.redux.states.TimeTableState
import app.search.model.AirportData
import app.search.model.ItemList
import app.search.model.TripTypeOption
import app.timetable.TimeTableData
import org.rekotlin.Action
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Timetable slice: the published form data, form submission, tab and airport picks, the opening
 * of the screen and fare-calendar requests; tab, airport and date picks also change the form.
 */
object TimeTableMapper {
    @JvmStatic
    fun reduce(action: Action, state: TimeTableState?): TimeTableState? {
        val current = state ?: TimeTableState()
        return when (action) {
            is OpenTimeTableEvent -> current.copy(opened = true)
            is PublishTimeTableEvent -> current.copy(timeTableData = action.timeTableData)
            is TabSelectedEvent -> current.copy(selectedTab = action.tab, timeTableData = current.timeTableData?.let { data -> (action.tab as? TripTypeOption)?.let { withTab(data, it) } ?: data })
            is TimeTableEvent -> current.copy(airportData = action.airportData)
            is RouteSelectedEvent -> current.copy(selectedAirport = action.airport, selectedOption = action.option,
                timeTableData = current.timeTableData?.let { withAirport(it, action.airport, action.option) })
            is FareCalendarEvent -> current.copy(fareMinDate = action.minDate, fareRequestedDate = action.requestedDate, fareRange = action.range,
                timeTableData = current.timeTableData?.let { withDates(it, action.minDate, action.requestedDate) })
            else -> state
        }
    }

    // The timetable form after a trip-type tab: that tab selected, the calendar in its mode.
    private fun withTab(data: TimeTableData, tab: TripTypeOption): TimeTableData {
        val calendar = data.calendar.deepCopy().apply { tripType = tab.code }
        return data.copy(data.isPersistable, data.title, ItemList(data.tripTypes.items, tab), data.airports, data.searchData, calendar, data.buttonText)
    }

    // The form after an airport pick ("code#name"; option 4 departure, 5 arrival). A new departure
    // clears the arrival, which the form then shows as its placeholder.
    private fun withAirport(data: TimeTableData, picked: String, option: Int): TimeTableData {
        val code = picked.substringBefore("#")
        val desc = code + ", " + picked.substringAfter("#")
        val old = data.airports
        val airports = when (option) {
            4 -> if (code == old.depCode) old else AirportData(code, desc, "", "")
            5 -> AirportData(old.depCode, old.depDesc, code, desc)
            else -> old
        }
        return data.copy(data.isPersistable, data.title, data.tripTypes, airports, data.searchData, data.calendar, data.buttonText)
    }

    // The form after the calendar: departure and (round trip) return days with their texts.
    private fun withDates(data: TimeTableData, departure: Long, arrival: Long): TimeTableData {
        val calendar = data.calendar.deepCopy()
        val text = { time: Long, pattern: String -> SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time)) }
        calendar.depTime = departure
        calendar.depDate = text(departure, "dd"); calendar.depMonth = text(departure, "MMM")
        calendar.depYear = text(departure, "yyyy"); calendar.depDay = text(departure, "EEEE")
        if (arrival != 0L) {
            calendar.arrTime = arrival
            calendar.arrDate = text(arrival, "dd"); calendar.arrMonth = text(arrival, "MMM")
            calendar.arrYear = text(arrival, "yyyy"); calendar.arrDay = text(arrival, "EEEE")
        }
        return data.copy(data.isPersistable, data.title, data.tripTypes, data.airports, data.searchData, calendar, data.buttonText)
    }
}
