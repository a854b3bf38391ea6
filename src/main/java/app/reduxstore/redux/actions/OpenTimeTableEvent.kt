package app.reduxstore.redux.actions

import org.rekotlin.Action

/**
 * The timetable screen was opened.
 */
class OpenTimeTableEvent : Action
