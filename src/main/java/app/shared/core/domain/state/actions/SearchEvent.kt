package app.shared.core.domain.state.actions

import org.rekotlin.Action

/**
 * The flight-search form data was restored or changed (an app.search.model.SearchData).
 */
data class SearchEvent(val searchData: Any?) : Action
