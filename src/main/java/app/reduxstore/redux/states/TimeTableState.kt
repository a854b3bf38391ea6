package app.reduxstore.redux.states

/**
 * Timetable slice: the form data (an app.timetable TimeTableData), the submitted airport data, the
 * last airport and trip-type tab picked and the last fare-calendar request.
 */
data class TimeTableState(
    val timeTableData: app.timetable.TimeTableData? = null,
    val airportData: String? = null,
    val selectedAirport: String? = null,
    val selectedOption: Int = -1,
    val selectedTab: Any? = null,
    val opened: Boolean = false,
    val fareMinDate: Long = 0L,
    val fareRequestedDate: Long = 0L,
    val fareRange: Int = 0
)
