/*
 * Fetches a flyer's expiring tier points with a POST request and hands the result to a callback.
 * validateField stores the callback, builds the URL and a JSON body holding only the flyer id, and
 * passes itself to ApiRequest.send as listener; the response comes back through onSuccess or
 * onError keyed on serviceTag. One callback field is shared by all calls, so the latest
 * validateField call receives every later response. Failure reaches the callback as false with an
 * empty body, together with an error toast.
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
import app.claim.view.ValidationCallbacks
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import es.dmoral.toasty.Toasty
import timber.log.Timber

class ExpiringPointsService(localContext: Context) : RequestListener, ValidationCallbacks {
    private var context = localContext
    /**
     * Must be set by validateField before a response arrives; reading it earlier throws because
     * the field is lateinit.
     */
    private lateinit var pointsCallback: (isSuccess: Boolean, responseBody: String) -> Unit
    private val serviceTag = "POINTS_SERVICE_TAG"

    @SuppressLint("CheckResult")
    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<RequestKey, Any>
    ) {
        // An empty body is treated as failure regardless of tag, and here the toast is shown
        // before the callback runs.
        if (data.isNotEmpty()) {
            when (reqTag) {
                serviceTag -> pointsCallback.invoke(true, data)
            }
        } else {
            Toasty.error(
                context,
                ResourceCache.instance.getString("tx_merci_app_requestfailed")
            ).show()
            pointsCallback.invoke(false, "")
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        when (reqTag) {
            serviceTag -> {
                Timber.e("$reqTag - $error")
                pointsCallback.invoke(false, "")
                Toasty.error(
                    context,
                    ResourceCache.instance.getString("tx_merci_app_requestfailed")
                ).show()
            }
        }
    }

    private fun buildRequest(flyerId: String): Pair<String, Map<String, String>> {
        val url = buildUrl()
        val nameValuePairs: MutableMap<String, String> = mutableMapOf()
        // An empty flyerId leaves the map empty, so buildPostString receives no fields at all.
        if (flyerId.isNotEmpty()) {
            nameValuePairs["flyerId"] = flyerId
        }
        return url to nameValuePairs
    }

    private fun buildUrl(): String {
        val hostName = ResourceCache.instance.getConfig("host")
        var url = "${SiteUrlBuilder.protocol}://$hostName" + "/merciClientWS/api/mobile/alms/retrieveExpiringTierPoints"
        val environment = DxUrlBuilder.INSTANCE.readConfigValue(context, "ENV")
        // Only an ENV of PRD, compared case-insensitively via toUpperCase, leaves the URL without
        // a query; every other value appends ENV=UAT, giving
        // ...retrieveExpiringTierPoints?ENV=UAT.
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

    override fun validateField(flyerId: String, callBack: (isSuccess: Boolean, responseBody: String) -> Unit) {
        pointsCallback = callBack
        val request = buildRequest(flyerId)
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
