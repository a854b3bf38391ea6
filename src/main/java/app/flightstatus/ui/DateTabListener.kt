package app.flightstatus.ui

import app.flightstatus.util.FlightStatusUtils
import com.dalrotia.mdp.uikit.tabselector.TabItem

/** A date tab (yesterday, today, tomorrow) makes its day the flight date. */
class DateTabListener(private val fragment: FlightStatusFragment) : (TabItem, Int) -> Unit {
    override fun invoke(tab: TabItem, position: Int) {
        val day = FlightStatusUtils.dayFromToday(FlightStatusUtils.tabDayOffset(position))
        fragment.flightDate = day.toString()
        fragment.flightStatusService.updateDateRange(day, day)
    }
}
