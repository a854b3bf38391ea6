package app.search.util

import app.search.model.SearchData
import app.search.model.SearchFormConfig

/**
 * Receives the stored last search (JSON under "search_data_key"), turns it into the form's
 * SearchData (or the defaults) and hands it on.
 */
class SearchDataCallback(
    private val onSearchDataInitialized: (SearchData) -> Unit,
    private val res: SearchFormConfig,
    private val performCalendarRoundingShift: Boolean
) : (String?) -> Unit {
    override fun invoke(json: String?) {
        onSearchDataInitialized(parseSearchData(json, res, performCalendarRoundingShift))
    }
}
