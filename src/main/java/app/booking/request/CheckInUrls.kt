/*
 * Builds the web check-in URL and a login-style form string from a CheckinObject. buildCheckInUrl
 * starts from a configured URL template, puts in the session language and keeps only its first
 * pipe-separated part. It then appends the query string from CheckInUrlBuilder and finishes with a
 * fixed methodMbopApp parameter. buildCheckInParams is independent of it.
 */
package app.booking.request

import app.cache.bridge.SessionState
import app.cache.card.FlightParamKeys
import app.checkin.form.CheckinObject
import app.resources.cache.ResourceCache
import app.util.toISOCode as toIsoLanguageCode

object CheckInUrls {
    fun buildCheckInUrl(checkInObject: CheckinObject, type: String): String {
        // The "LANG" placeholder in the configured template is replaced with the ISO code of the
        // current session language.
        var webUrl: String =
            ResourceCache.instance.getParam("checkinWebUrl")
                .replace("LANG", SessionState.language.toIsoLanguageCode())
        val checkinParameter = ResourceCache.instance.getParam("checkinReqParam")
        val checkinReqParams = CheckInUrlBuilder.buildUrlParams(checkinParameter, checkInObject, type)
        // A pipe-separated URL with at least two non-trailing parts keeps only its first part
        if (webUrl.contains("|") && webUrl.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size >= 2) {
            webUrl = webUrl.split("|").toTypedArray()[0]
        }
        if (checkinReqParams.isNotEmpty()) {
            webUrl = if (!webUrl.contains("?")) {
                webUrl + "?" + checkinReqParams
            } else {
                if (webUrl.endsWith("?")) webUrl + checkinReqParams else "$webUrl&$checkinReqParams"
            }
        }
        // The separator is chosen after the params are added, so whenever params were appended
        // this is "&".
        webUrl += (if (webUrl.contains("?")) "&" else "?") + "methodMbopApp=nativeAppCommunication.sendMBPData"
        return webUrl
    }

    fun buildCheckInParams(checkInObject: CheckinObject): String {
        var form = ""
        form += "lastName=" + checkInObject.lastName + "&"
        form += "identifier="
        var id = ""
        // A form of identification matching none of the three keys leaves id empty.
        when (checkInObject.formOfIdentification) {
            FlightParamKeys.getBookingRef() -> id = checkInObject.bookingRef.toString()
            FlightParamKeys.getTicket() -> id = checkInObject.eTicketNumber.toString()
            FlightParamKeys.getFfCode() -> id = checkInObject.freqFlyerNumber.toString()
        }
        // An empty id blanks the whole form, so callers get "" rather than a partial
        // "lastName=...&identifier=" string.
        if (!id.isEmpty()) {
            form += id
        } else {
            form = ""
        }
        return form
    }
}
