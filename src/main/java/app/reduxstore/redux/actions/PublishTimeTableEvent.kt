package app.reduxstore.redux.actions

import org.rekotlin.Action

/**
 * The timetable form data (an app.timetable TimeTableData) was built or changed.
 */
data class PublishTimeTableEvent(val timeTableData: app.timetable.TimeTableData) : Action
