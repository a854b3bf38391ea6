/*
 * Sends a POST request for a flyer's activity redemptions over a date range and reports the
 * outcome through a callback. submitClaim stores the caller's callback, builds the endpoint URL
 * and JSON body, and passes itself to ApiRequest.send as listener, so the response returns through
 * onSuccess or onError matched against serviceTag. The callback lives in one field, so a second
 * submitClaim before the first response replaces it and both responses reach the newest callback.
 * On failure the callback receives false with an empty body and an error toast is shown.
 */
package app.loyalty.service

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.core.network.ApiRequest.RequestKey.JSON_PARAM
import app.core.network.ApiRequest.RequestKey.METHOD
import app.core.network.ApiRequest.RequestKey.REQ_TAG
import app.core.network.ApiRequest.RequestKey.URL
import app.core.network.RequestListener
import app.resources.cache.ResourceCache
import app.claim.view.ClaimSubmitHandler
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import es.dmoral.toasty.Toasty
import timber.log.Timber

class ActivityRedemptionService(localContext: Context) : RequestListener, ClaimSubmitHandler {
    private var context = localContext
    /**
     * Set only in submitClaim; onSuccess and onError read it, so a response arriving before any
     * submitClaim call throws because the lateinit field is still uninitialized.
     */
    private lateinit var milesCallback: (isSuccess: Boolean, responseBody: String) -> Unit
    private val serviceTag = "ACTIVITIES_SERVICE_TAG"

    @SuppressLint("CheckResult")
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        // Empty data counts as failure whatever the tag is, while non-empty data reaches the
        // callback only when the tag equals serviceTag; any other tag is ignored.
        if (data.isNotEmpty()) {
            when (reqTag) {
                serviceTag -> milesCallback.invoke(true, data)
            }
        } else {
            milesCallback.invoke(false, "")
            Toasty.error(
                context,
                ResourceCache.instance.getString("tx_merci_app_requestfailed")
            ).show()
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        when (reqTag) {
            serviceTag -> {
                Timber.e("%s%s", "$reqTag - ", error)
                milesCallback.invoke(false, "")
                Toasty.error(
                    context,
                    ResourceCache.instance.getString("tx_merci_app_requestfailed")
                ).show()
            }
        }
    }

    private fun buildRequest(
        flyerId: String,
        startDate: String,
        endDate: String
    ): Pair<String, Map<String, String>> {
        val url = buildUrl()
        val nameValuePairs: MutableMap<String, String> = mutableMapOf()
        // Empty arguments are left out of the body rather than sent as empty strings, so ("A1",
        // "", "B") gives {flyerId=A1, endDate=B}.
        if (flyerId.isNotEmpty()) {
            nameValuePairs["flyerId"] = flyerId
        }
        if (startDate.isNotEmpty()) {
            nameValuePairs["startDate"] = startDate
        }
        if (endDate.isNotEmpty()) {
            nameValuePairs["endDate"] = endDate
        }
        return url to nameValuePairs
    }

    private fun buildUrl(): String {
        val hostName = ResourceCache.instance.getConfig("host")
        var url = "${SiteUrlBuilder.protocol}://$hostName" + "/merciClientWS/api/mobile/alms/retrieveActivityRedemption"
        val environment = DxUrlBuilder.INSTANCE.readConfigValue(context, "ENV")
        // Any ENV value other than PRD in any letter case selects UAT: "prd" leaves the URL bare,
        // while "dev" or an empty value yields ...retrieveActivityRedemption?ENV=UAT.
        val environmentRequest =
            if (environment.toUpperCase() == "PRD") "" else "UAT"
        if (environmentRequest.isNotEmpty()) {
            val uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("ENV", environmentRequest).build()
            url = uri.toString()
        } else {
            val uri = Uri.parse(url).buildUpon().build()
            url = uri.toString()
        }
        return url
    }

    override fun submitClaim(
        flyerId: String,
        startDate: String,
        endDate: String,
        callBack: (isSuccess: Boolean, responseBody: String) -> Unit
    ) {
        milesCallback = callBack
        val request = buildRequest(flyerId, startDate, endDate)
        val url = request.first
        val nameValuePairs = request.second

        ApiRequest.send(
            mapOf(
                URL to url,
                METHOD to "POST",
                RequestKey.TYPE to "JSON",
                JSON_PARAM to buildPostString(nameValuePairs),
                REQ_TAG to serviceTag
            ),
            this
        )
    }
}
