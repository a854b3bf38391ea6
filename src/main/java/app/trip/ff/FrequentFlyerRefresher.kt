/*
 * Sends a form POST that retrieves a frequent flyer's trip list, and hands a successful response
 * to TripListParseTask on a background thread. refreshTrips stores the number, checks the network
 * through the weakly held context, and sends the request with this object as the listener. Replies
 * come back through onSuccess or onError. The callback reports the outcome, and TripListUpdater
 * reaches the refresher through its internal members.
 */
package app.trip.ff

import android.content.Context
import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.util.DrawableLoader
import app.resources.cache.ResourceCache
import app.cache.bridge.SessionState
import app.booking.request.SiteUrlBuilder
import app.trips.UpcomingTripStore
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class FrequentFlyerRefresher(internal val contextRef: WeakReference<Context>,
                             internal val callback: ((Boolean) -> Unit)? = null) : RequestListener {
    /**
     * Set only by refreshTrips, and reading it before then throws; getFfNumber checks
     * isInitialized first and returns null instead.
     */
    internal lateinit var ffNumber: String

    companion object {
        // The forms TripListParseTask (Java) reads the refresher's state by.
        @JvmStatic fun getFfNumber(r: FrequentFlyerRefresher): String? = if (r::ffNumber.isInitialized) r.ffNumber else null
        /**
         * Throws UninitializedPropertyAccessException if refreshTrips has not yet run on this
         * instance.
         */
        @JvmStatic fun requireFfNumber(r: FrequentFlyerRefresher): String = r.ffNumber
        @JvmStatic fun getCallback(r: FrequentFlyerRefresher): ((Boolean) -> Unit)? = r.callback
    }

    /**
     * Failure path: the loader action is started on its own thread, and the caller gets false.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        Timber.e("Error received : reqTag->$reqTag error->$error")
        dismissLoader()
        callback?.invoke(false)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        fetchTrips(data)
    }

    /**
     * The number is stored before the context lookup, so it is set even when nothing is sent. If
     * the context has been collected, no request goes out and the callback is never invoked.
     */
    fun refreshTrips(ffCode: String, ffNum: String, lastName: String, firstName: String,
                     forceTripList: Boolean) {
        this.ffNumber = ffNum
        contextRef.get()?.let { context ->
            if (DrawableLoader.isNetworkAvailable(context)) {
                // The Pair holds the URL with its query and the form body.
                val (uri, params) = buildRefreshRequest(context, ffCode, ffNum, lastName, firstName, forceTripList)
                dismissLoader()
                ApiRequest.RequestSender.send(mapOf(Pair(ApiRequest.RequestKey.TYPE, "FORM"),
                        Pair(ApiRequest.RequestKey.METHOD, "POST"),
                        Pair(ApiRequest.RequestKey.URL, uri),
                        Pair(ApiRequest.RequestKey.POST_PARAM, params),
                        Pair(ApiRequest.RequestKey.REQ_TAG, "TRIP_REFRESH_REQ")), this)
            } else {
                callback?.invoke(false)
            }
        }
    }

    /**
     * The URL is the site URI plus a UI_EMBEDDED_TRANSACTION query; the account sits in slot 0 and
     * the last name goes under four keys.
     */
    private fun buildRefreshRequest(context: Context, airlineCode: String, ffNumber: String, lastName: String,
                                    firstName: String,
                                    forceTripList: Boolean): Pair<String, HashMap<String, String>> {
        val url = SiteUrlBuilder.buildSiteUri(context, SessionState.language, ApiRequest.RequestSender.getAppVersionName())
                .buildUpon()
                .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetFFPNRsList")
                .toString()
        val params = HashMap<String, String>()
        params["DIRECT_RETRIEVE"] = "TRUE"
        params["ACTION"] = "MODIFY"
        params["DIRECT_RETRIEVE_LASTNAME"] = lastName
        params["AIRLINE_CODE_0"] = airlineCode
        params["ACCOUNT_NUMBER_0"] = ffNumber
        params["LAST_NAME"] = lastName
        params["FIRST_NAME"] = firstName
        params["FF_LAST_NAME"] = lastName
        params["ORIGINAL_FF_LAST_NAME"] = lastName
        params["doNotProcessFareData"] = "TRUE"
        // The key is added only when true; otherwise it is left out of the body entirely.
        if (forceTripList) {
            params["forceTripList"] = "TRUE"
        }
        return Pair(url, params)
    }

    private fun fetchTrips(result: String) {
        // Parsing runs on a new thread, so it does not block the thread that delivered the
        // response.
        thread { TripListParseTask(this, result).invoke() }
    }

    /**
     * Saves the trips only when the cached "dynamicHomeCard" string is non-empty and the context
     * is still alive; otherwise it does nothing.
     */
    private fun showHomeCard(trips: String) {
        val flightData = ResourceCache.instance.getString("dynamicHomeCard")
        if (flightData.isNullOrEmpty())
            return
        else
            contextRef.get()?.let {
                UpcomingTripStore.saveTripList(it, trips)
            }
    }

    /**
     * Internal wrapper that lets TripListUpdater in this module reach the private showHomeCard.
     */
    internal fun notifyHomeCard(trips: String) {
        showHomeCard(trips)
    }

    /**
     * Each call starts a separate thread.
     */
    fun dismissLoader() {
        thread { UpdateTripsAction.INSTANCE.invoke() }
    }

    /**
     * Expects an array of arrays of JSON objects and stamps every leg with "isFFLinked" set to the
     * number. An empty outer array gives the empty range 0..-1. A bad element throws mid-loop, so
     * legs tagged before it keep their tag and the error is only logged.
     */
    fun tagFfLinked(newTripList: JSONArray, ffNumber: String) {
        try {
            for (currentTrip in 0..newTripList.length() - 1) {
                val trips = newTripList.getJSONArray(currentTrip)
                if (trips.length() > 0) {
                    for (currentLeg in 0..trips.length() - 1) {
                        (trips.get(currentLeg) as JSONObject).put("isFFLinked", ffNumber)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }
}
