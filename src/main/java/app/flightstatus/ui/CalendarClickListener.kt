package app.flightstatus.ui

import android.view.View
import app.flight.status.FlightStatusData
import app.search.model.CalendarData

/** The date selector opens the calendar for the bound dates (request code 3). */
class CalendarClickListener(
    private val calendarData: CalendarData,
    private val fragment: FlightStatusFragment,
    private val data: FlightStatusData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openBooking(calendarData, "FLIGHT_STATUS_CALENDAR", 3)
    }
}
