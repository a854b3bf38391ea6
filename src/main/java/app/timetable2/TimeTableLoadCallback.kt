package app.timetable2

import app.timetable.TimeTableData
import app.timetable.utils.TimeTableConfig

/**
 * Reads back the timetable form stored under TIME_TABLE: the stored form (or, with none, the
 * defaults built from the config) goes to the listener.
 */
class TimeTableLoadCallback(
    private val onTimeTableDataInitialized: (TimeTableData) -> Unit,
    private val config: TimeTableConfig
) : (String?) -> Unit {
    override fun invoke(data: String?) {
        onTimeTableDataInitialized(parseTimeTable(data, config))
    }
}
