package app.search.model

/**
 * Settings a new flight search form starts from: the trip-type tabs, the departure and arrival
 * placeholders (hint line and default text), how many days from today the departure and return
 * dates lie, whether flexible dates are shown and pre-ticked, and how many recent searches the
 * site keeps.
 */
data class SearchFormConfig(
    var tripTypes: MutableList<TripTypeOption> = ArrayList(),
    var departureHint: String = "",
    var departureDefault: String = "",
    var arrivalHint: String = "",
    var arrivalDefault: String = "",
    var departureOffset: Int = 0,
    var returnOffset: Int = 0,
    var displayFlexDates: Boolean = false,
    var flexDateChecked: Boolean = false,
    var siteSearchCount: Int = 0
)
