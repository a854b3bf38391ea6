package app.search.model

/**
 * One trip-type tab of the search and timetable forms: a code ("R" round trip, "O" one way,
 * "M" multi-city) with its shown title, an optional second line and whether the tab starts
 * selected. Stored with the rest of SearchData through Gson.
 */
data class TripTypeOption(
    var code: String = "",
    var title: String = "",
    var additionalText: String = "",
    var isSelected: Boolean = false
)
