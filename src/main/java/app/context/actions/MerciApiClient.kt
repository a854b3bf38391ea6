/*
 * Builds requests to a remote enrolment web service for config data, state and city lists and
 * member enrolment, runs them in the background, and routes each reply back to the caller's
 * callback. Each public fetch method stores its callback, builds a URL through buildUri, adds an
 * ENV parameter outside production, and passes the request to executeRequest. Replies come back
 * through onSuccess or onError and are told apart only by their request tag. The four callback
 * fields are shared state: one slot per request kind, so a second call of the same kind before the
 * first reply replaces the earlier callback.
 */
package app.context.actions

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.cache.bridge.SessionState
import app.enrolment.model.CityData
import app.enrolment.model.ConfigData
import app.enrolment.model.EnrollUserObject
import app.enrolment.model.StateDataObject
import app.ids.api.MerciApi
import app.ids.parser.ConfigParser
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.navigation.Navigator
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterCornerTypes
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import com.google.gson.GsonBuilder
import es.dmoral.toasty.Toasty
import timber.log.Timber
import java.lang.ref.WeakReference
import org.jetbrains.anko.doAsync

/**
 * Serves as both the MerciApi implementation and the RequestListener, so the same instance that
 * sends a request also receives its result.
 */
class MerciApiClient(context: Context) : MerciApi, RequestListener {

    /**
     * Each is assigned at the start of its fetch method, before the context check, so when the
     * context has already been collected the callback is stored but never invoked.
     */
    private lateinit var configDataCallback: (Boolean, ConfigData?) -> Unit
    private lateinit var stateListCallBack: (Boolean, ArrayList<StateDataObject>?) -> Unit
    private lateinit var cityListCallBack: (Boolean, ArrayList<CityData>?) -> Unit
    private lateinit var userEnrolledCallBack: (Boolean) -> Unit

    /**
     * These tags travel with each request and are the only key onSuccess and handleFailure use to
     * decide which callback to fire.
     */
    private val configRequestTag = "GET_CONFIG_DATA"
    private val stateRequestTag = "GET_STATE_BY_COUNTRY"
    private val cityRequestTag = "GET_CITY_BY_STATE"
    private val enrollRequestTag = "ENROLL_USER"

    /**
     * A weak reference keeps this client from holding the Context alive; once it is cleared,
     * requests are skipped and no toasts are shown.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * The server's error text is dropped, so the user always sees the default failure message for
     * that tag.
     */
    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiRequest.RequestKey, Any>) {
        handleFailure(reqTag)
    }

    override fun fetchConfigData(callback: (Boolean, ConfigData?) -> Unit) {
        configDataCallback = callback
        contextRef.get()?.let {
            // Upper-casing makes the check case-insensitive: "prd" or "Prd" sends no ENV
            // parameter, while "dev" becomes "DEV" and sends ENV=UAT.
            val configEnv = DxUrlBuilder.INSTANCE.readConfigValue(it, "ENV").toUpperCase()
            // Every non-production configuration targets the UAT environment
            val env = if (configEnv != "PRD") "UAT" else ""
            val uriBuilder = buildUri("config")
                .buildUpon()
                .appendQueryParameter("LANGUAGE", "EN")
            if (env.isNotEmpty()) uriBuilder.appendQueryParameter("ENV", env)
            val url = uriBuilder.build().toString()
            executeRequest(url = url, reqTag = configRequestTag, method = "get")
        }
    }

    override fun fetchStatesByCountry(
        countryCode: String,
        callback: (Boolean, ArrayList<StateDataObject>?) -> Unit) {
        stateListCallBack = callback
        contextRef.get()?.let {
            val configEnv = DxUrlBuilder.INSTANCE.readConfigValue(it, "ENV").toUpperCase()
            val env = if (configEnv != "PRD") "UAT" else ""
            val uriBuilder = buildUri("stateByCountry")
                .buildUpon()
                .appendQueryParameter("COUNTRY", countryCode)
                .appendQueryParameter("LANGUAGE", SessionState.getLanguage())
            if (env.isNotEmpty()) uriBuilder.appendQueryParameter("ENV", env)
            val url = uriBuilder.build().toString()
            executeRequest(url = url, reqTag = stateRequestTag, method = "get")
        }
    }

    override fun fetchCitiesByState(
        stateCode: String,
        countryCode: String,
        callback: (Boolean, ArrayList<CityData>?) -> Unit) {
        cityListCallBack = callback
        contextRef.get()?.let {
            val configEnv = DxUrlBuilder.INSTANCE.readConfigValue(it, "ENV").toUpperCase()
            val env = if (configEnv != "PRD") "UAT" else ""
            val uriBuilder = buildUri("cityByCountryState")
                .buildUpon()
                .appendQueryParameter("STATE", stateCode)
                .appendQueryParameter("COUNTRY", countryCode)
                .appendQueryParameter("LANGUAGE", SessionState.getLanguage())
            if (env.isNotEmpty()) uriBuilder.appendQueryParameter("ENV", env)
            val url = uriBuilder.build().toString()
            executeRequest(url = url, reqTag = cityRequestTag, method = "get")
        }
    }

    override fun enrollUser(params: EnrollUserObject, callback: (Boolean) -> Unit) {
        userEnrolledCallBack = callback
        contextRef.get()?.let {
            val configEnv = DxUrlBuilder.INSTANCE.readConfigValue(it, "ENV").toUpperCase()
            val env = if (configEnv != "PRD") "UAT" else ""
            val uriBuilder = buildUri("enrollMember")
                .buildUpon()
            if (env.isNotEmpty()) uriBuilder.appendQueryParameter("ENV", env)
            val url = uriBuilder.build().toString()
            // The enrolment object is serialised into the request body instead of being sent as
            // query parameters.
            val body = params.toJsonObject(EnrollUserObject::class.java).toString()
            executeRequest(url = url, reqTag = enrollRequestTag, method = "post", body = body)
        }
    }

    private fun executeRequest(url: String, reqTag: String, method: String, body: String? = null) {
        val requestParam = when {
            // A POST is built only when the method matches "post" in any case and the body is
            // non-empty; in every other case the request becomes a GET and any body is dropped.
            method.toLowerCase() == "post" && !body.isNullOrEmpty() -> mapOf(
                ApiRequest.RequestKey.URL to url,
                ApiRequest.RequestKey.METHOD to "POST",
                ApiRequest.RequestKey.TYPE to "JSON",
                ApiRequest.RequestKey.JSON_PARAM to body.filterCornerTypes(),
                ApiRequest.RequestKey.REQ_TAG to reqTag
            )
            else -> mapOf(
                ApiRequest.RequestKey.URL to url,
                ApiRequest.RequestKey.METHOD to "GET",
                ApiRequest.RequestKey.TYPE to "JSON",
                ApiRequest.RequestKey.REQ_TAG to reqTag
            )
        }
        // This listener goes into ContextAction along with the parameters, and Anko's doAsync runs
        // it off the main thread with no exception handler.
        val client = ContextAction(this, requestParam)
        doAsync(null, client)
    }

    private fun buildUri(path: String): Uri {
        val host = ResourceCache.getInstance().getParameter("host")
        val protocol = SiteUrlBuilder.protocol
        val baseUrl = "$protocol://$host/merciClientWS/api/mobile/alms/$path"
        return baseUrl.toUri()
    }

    override fun onSuccess(reqTag: String,
        data: String,
        originalRequest: Map<ApiRequest.RequestKey, Any>) {
            try {
                // The try block covers the success callbacks too, so an exception thrown inside a
                // callback also ends in handleFailure for the same tag.
                val respData = data.filterCornerTypes()

                // The status check ignores case; a reply with no status, or any status other than
                // OK or NOK, runs neither branch and fires no callback.
                if (respData.has("status") && respData.getString("status").toUpperCase() == "OK") {
                    when (reqTag) {
                        configRequestTag -> {
                            val configObj = ConfigParser.parseConfigData(respData)
                            val config = ConfigParser.parseValidation(respData)
                            // The Kotlin scope apply adds the entry and the trailing
                            // Editor.apply() writes it asynchronously; the validation rules are
                            // saved before the caller is told the fetch succeeded.
                            AppPreferences.getPreferences().edit().apply {
                                putString("passwordValidationObject", config.toString())
                            }.apply()

                           configDataCallback(true, configObj)
                        }

                        stateRequestTag -> {
                            val stateListArray = respData.getJSONArray("stateList")
                            val stateList = ArrayList<StateDataObject>()
                            // Every element is read as an object and mapped to StateDataObject by
                            // its own lenient Gson instance; an empty stateList still succeeds,
                            // with an empty list.
                            for (index in 0 until stateListArray.length()) {
                                val stateObject = stateListArray.getJSONObject(index)
                                val state: StateDataObject = GsonBuilder().apply { setLenient() }.create().fromJson(
                                    stateObject.toString(), StateDataObject::class.java)
                                stateList.add(state)
                            }
                            stateListCallBack(true, stateList)
                        }

                        cityRequestTag -> {
                            val cityListArray = respData.getJSONArray("cityList")
                            val cityList = ArrayList<CityData>()
                            for (index in 0 until cityListArray.length()) {
                                val cityObject = cityListArray.getJSONObject(index)
                                // Cities are mapped the same way as states, each from its own
                                // element of cityList.
                                val city: CityData = GsonBuilder().apply { setLenient() }.create().fromJson(
                                    cityObject.toString(), CityData::class.java)
                                cityList.add(city)
                            }
                            cityListCallBack(true, cityList)
                        }

                        enrollRequestTag -> {
                            Timber.d("Enrollment Successful")
                            userEnrolledCallBack(true)
                        }
                    }
                } else if (respData.has("status") && respData.getString("status").toUpperCase() == "NOK") {
                    contextRef.get()?.let {
                        // For NOK the server's processMessage is shown here, then passed to
                        // handleFailure, which shows that same text in its own toast.
                        Toasty.error(it, respData.getString("processMessage")).show()
                    }
                    handleFailure(reqTag, respData.getString("processMessage"))
                }
            } catch (exception: Exception) {
                // Both a parse failure and a callback exception reach this point; no message is
                // passed, so handleFailure falls back to the default string for the tag.
                Timber.d("Unable to parse json")
                handleFailure(reqTag)
            }
    }

    /**
     * Turns a failed request into a toast and a false or null callback for the matching tag; a tag
     * that matches none of the four does nothing.
     */
    private fun handleFailure(reqTag: String, message: String? = null) {
        if (reqTag == configRequestTag) {
            Timber.d("unable to get response")
            // Only a config failure also navigates, back to the screen below this one.
            Navigator.navigate(Navigator.buildStack())
            // A message passed in from a NOK reply takes precedence; otherwise a localised default
            // is read from ResourceCache.
            var msg = message
            if (msg == null) {
                msg = ResourceCache.getInstance().getString("tx_merciapps_config_failed")
            }
            contextRef.get()?.let {
                    Toasty.error(it, msg).show()
            }
            // Navigation and the toast happen before the caller receives the failure, so the
            // callback runs after the screen change has been requested.
            configDataCallback(false, null)
        } else if (reqTag == stateRequestTag) {
            Timber.d("Unable to fetch state list")
            var msg = message
            if (msg == null) {
                msg = ResourceCache.getInstance().getString("tx_merciapps_fetch_state_failed")
            }
            contextRef.get()?.let {
                Toasty.error(it, msg).show()
            }
            stateListCallBack(false, null)
        } else if (reqTag == cityRequestTag) {
            Timber.d("Unable to fetch city list")
            var msg = message
            if (msg == null) {
                msg = ResourceCache.getInstance().getString("tx_merciapps_fetch_city_failed")
            }
            contextRef.get()?.let {
                Toasty.error(it, msg).show()
            }
            cityListCallBack(false, null)
        } else if (reqTag == enrollRequestTag) {
            Timber.d("Unable to enroll the user")
            var msg = message
            if (msg == null) {
                msg = ResourceCache.getInstance().getString("tx_merciapps_enroll_user_failed")
            }
            contextRef.get()?.let {
                Toasty.error(it, msg).show()
            }
            userEnrolledCallBack(false)
        }
    }
}
