package app.reduxstore.redux.actions

import app.availability.params.AvailabilityParams
import app.booking.request.DxUrlBuilder
import app.booking.request.ParamsAppender
import app.core.network.ApiRequest
import app.reduxstore.models.timetable.TimeTableRequest
import app.reduxstore.models.webview.AvailabilityResult
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import org.rekotlin.Action
import java.util.TimeZone

/**
 * A timetable search to open in the web view, with the page title and type. The page is the
 * booking site's Override.action with the timetable transaction; the site settings, trip type,
 * route (the airport code before the first comma of each name, as the form shows it) and dates
 * go as POST parameters.
 */
data class TimeTableRequestEvent(val title: String, val type: String, val request: TimeTableRequest) : Action {
    fun toAvailabilityResult(): AvailabilityResult {
        val url = DxUrlBuilder.INSTANCE.buildBaseUrl(request.host, request.dxSiteName, request.protocol) + "EMBEDDED_TRANSACTION=TimeTable"
        val params = LinkedHashMap<String, String>()
        ParamsAppender.appendBaseParams(params, request.countrySite.orEmpty(), request.language.orEmpty(), ApiRequest.RequestSender.getAppVersionName())
        params["SITE"] = request.dxSiteCode.orEmpty()
        params["EXTERNAL_ID"] = request.externalId.orEmpty()
        params["OFFICE_ID"] = request.siteOfficeId.orEmpty()
        AvailabilityParams.appendSearchParams(params, request.tripType.orEmpty(), code(request.departureName), code(request.arrivalName),
            request.depTime, request.arrTime, ArrayList(), TimeZone.getDefault().id)
        return AvailabilityResult(title, url, buildPostString(params), type)
    }

    private fun code(name: String?) = name.orEmpty().substringBefore(",").trim()
}
