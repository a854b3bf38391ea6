package app.flightstatus.service

import app.flight.status.FlightStatusData
import app.flightstatus.ui.FlightStatusCallback
import app.flightstatus.util.FlightStatusUtils
import app.resources.cache.ResourceCache
import app.search.model.CalendarData
import app.util.toIntOrZero
import java.util.Date
import java.util.Locale

/**
 * Keeps the flight-status query (the departure day and the days that may be chosen) and hands it
 * to its callback while subscribed. The first refresh starts it on today, selectable from
 * yesterday to flightStatusWindow hours (at least a day) ahead.
 */
class FlightStatusService {
    private var callback: FlightStatusCallback? = null
    private var subscribed = false
    private var data = FlightStatusData()

    fun setCallback(callback: FlightStatusCallback) {
        this.callback = callback
    }

    fun subscribe() {
        subscribed = true
    }

    fun unsubscribe() {
        subscribed = false
    }

    fun refresh() {
        start()
        publish()
    }

    /** The chosen day (from equals to for a single flight date) becomes the query's date. */
    fun updateDateRange(fromDate: Long, toDate: Long) {
        start()
        setDates(fromDate, toDate)
        publish()
    }

    private fun start() {
        if (!data.isInitialized) {
            val today = FlightStatusUtils.dayFromToday(0)
            val windowDays = maxOf(1, (ResourceCache.instance.getConfig("flightStatusWindow").toIntOrZero() + 23) / 24)
            val calendarData = CalendarData(
                tripType = "O",
                minActiveTime = FlightStatusUtils.dayFromToday(-1),
                maxActiveTime = FlightStatusUtils.dayFromToday(windowDays)
            )
            data = data.copy(true, "", "", calendarData)
            setDates(today, today)
        }
    }

    private fun setDates(fromDate: Long, toDate: Long) {
        val calendarData = data.calendarData.deepCopy()
        val day = Date(fromDate)
        calendarData.depTime = fromDate
        calendarData.arrTime = toDate
        calendarData.depTimePair = Pair(fromDate, calendarData.depTimePair.second)
        calendarData.arrTimePair = Pair(toDate, calendarData.arrTimePair.second)
        calendarData.depDate = format(day, "dd")
        calendarData.depMonth = format(day, "MMM")
        calendarData.depYear = format(day, "yyyy")
        calendarData.depDay = format(day, "EEEE")
        data.calendarData = calendarData
    }

    private fun publish() {
        if (subscribed) {
            callback?.onQuery(data)
        }
    }

    private fun format(date: Date, pattern: String) =
        java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
