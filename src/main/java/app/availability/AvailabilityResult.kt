package app.availability

/**
 * A web page to open for a search, timetable or check-in result: the page title, the URL, the
 * form parameters to post (empty for a plain GET) and the page type (e.g. "SSCI" for check-in).
 */
data class AvailabilityResult(
    var title: String = "",
    var url: String = "",
    var params: String = "",
    var type: String = ""
)
