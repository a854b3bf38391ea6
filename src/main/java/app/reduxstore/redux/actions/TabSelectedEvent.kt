package app.reduxstore.redux.actions

import org.rekotlin.Action

/**
 * A trip type tab (an app.search.model.TripTypeOption) was selected in the timetable form.
 */
data class TabSelectedEvent(val tab: Any) : Action
