package app.reduxstore.models.timetable

/**
 * A timetable search to run on the booking site: trip type code, departure and arrival names,
 * departure and return dates (epoch milliseconds), and the site settings the request URL is built
 * from (host, site name and code, protocol, country site, language, external id, office id) plus
 * the device id.
 */
data class TimeTableRequest(
    val tripType: String?,
    val departureName: String?,
    val arrivalName: String?,
    val depTime: Long,
    val arrTime: Long,
    val host: String?,
    val dxSiteName: String?,
    val protocol: String?,
    val countrySite: String?,
    val dxSiteCode: String?,
    val language: String?,
    val externalId: String?,
    val siteOfficeId: String?,
    val deviceId: String?
)
