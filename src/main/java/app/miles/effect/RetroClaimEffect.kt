package app.miles.effect

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.core.network.RequestListener
import app.miles.action.CancelAction
import app.miles.action.SubmitRetroClaimAction
import app.miles.model.ClaimMilesRequest
import app.resources.cache.ResourceCache
import app.state.model.AppState
import app.store.AppStoreKt
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import org.rekotlin.Action
import org.rekotlin.Store
import timber.log.Timber

/**
 * The retro claim's effect (store middleware): a SubmitRetroClaimAction, dispatched once the claim
 * form passed its checks, posts the claim to the ALMS service as the sibling loyalty calls do
 * (.../alms/submitRetroClaim, the request's filled fields as form values, ENV=UAT outside
 * production). The reply's processMessage is shown, as an error when its status is not OK; a
 * failed request or a reply without a message shows tx_merci_app_requestfailed. Either way
 * CancelAction ends the claim's loading state.
 */
class RetroClaimEffect(private val context: Context) : Store.Middleware<AppState>, RequestListener {
    private val serviceTag = "RETRO_CLAIM_SERVICE_TAG"

    override fun invoke(dispatch: (Action) -> Unit, getState: () -> AppState): ((Action) -> Unit) -> (Action) -> Unit =
        { next ->
            { action ->
                next(action)
                if (action is SubmitRetroClaimAction) submit(action.request as ClaimMilesRequest)
            }
        }

    private fun submit(request: ClaimMilesRequest) {
        val fields = mapOf("origin" to request.origin, "destination" to request.destination,
            "cabinClass" to request.cabinClass, "bookingClass" to request.bookingClass,
            "flightNumber" to request.flightNumber, "ticketNumber" to request.ticketNumber,
            "memberId" to request.memberId, "flightDate" to request.flightDate, "name" to request.name,
            "lastName" to request.lastName, "pnr" to request.pnr, "company" to request.company)
        val url = Uri.parse("${SiteUrlBuilder.protocol}://${ResourceCache.instance.getConfig("host")}" +
                "/merciClientWS/api/mobile/alms/submitRetroClaim").buildUpon()
        if (DxUrlBuilder.INSTANCE.readConfigValue(context, "ENV").uppercase() != "PRD") {
            url.appendQueryParameter("ENV", "UAT")
        }
        ApiRequest.send(mapOf(RequestKey.URL to url.build().toString(), RequestKey.METHOD to "POST",
            RequestKey.TYPE to "JSON", RequestKey.REQ_TAG to serviceTag,
            RequestKey.JSON_PARAM to buildPostString(fields.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! })),
            this)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        val reply = runCatching { JSONObject(data) }.getOrNull()
        val message = reply?.optString("processMessage").orEmpty()
        AppStoreKt.getAppStore().dispatch(CancelAction())
        when {
            message.isEmpty() -> failed()
            reply?.optString("status") == "OK" -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            else -> Toasty.error(context, message).show()
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        Timber.e("%s%s", "$reqTag - ", error)
        AppStoreKt.getAppStore().dispatch(CancelAction())
        failed()
    }

    private fun failed() = Toasty.error(context, ResourceCache.instance.getString("tx_merci_app_requestfailed")).show()
}
