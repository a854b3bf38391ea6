/*
 * Handles login, profile refresh and logout, and keeps the user's credentials in app preferences.
 * login posts a JSON request tagged LOGIN_REQ; the network layer answers through onSuccess or
 * onError, which pick a branch by tag. On success the raw response is cached,
 * LAST_PROFILE_REFRESH_TIME is stamped and the country code list is loaded before a follow-up
 * callback runs. The password goes through CryptoHelper under tag "ENCRYPTION" and comes back
 * through the ByteArray onSuccess, which stores it as Base64; loadProfile reverses that path. Most
 * methods do nothing when context is null.
 */
package app.auth2

import android.content.Context
import android.util.Base64
import android.widget.Toast
import androidx.core.content.edit
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.core.network.RequestListener
import app.auth.AuthData
import app.auth.request.LoginRequests
import app.cache.bridge.SessionState
import app.security.CryptoHelper
import app.core.callback.ErrorCallback
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.events.CardSnackbarEvent
import app.events.LoginErrorEvent
import app.events.ProfileLoadedEvent
import app.events.ProfileLoadingEvent
import app.miles.model.PassengerObject
import app.push.PushRegistrar
import app.resources.cache.ResourceCache
import app.store.appStore
import app.trip.ff.FrequentFlyerRefresher
import app.trips.UpcomingTripStore
import app.util.DrawableLoader
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import timber.log.Timber

/**
 * Manager for handling processes and tasks related to user profile.
 * Sign-in, sign-out, storing credentials
 */

class ProfileManager(
    internal val context: Context?,
    private val source: String = ""
) : ErrorCallback,
    RequestListener {

    /**
     * Preference keys shared by the store and read paths: encryptPassword and onSuccess write
     * passwordKey, saveUserId writes userNameKey, and loadProfile reads both back.
     */
    private val passwordKey = "user_pwd"
    private val userNameKey = "user_name"
    internal fun  encryptPassword(data: String) {
        // The encrypted bytes come back later through onSuccess with tag "ENCRYPTION", where they
        // are Base64-stored under passwordKey. With no context nothing is encrypted or stored.
        context?.let { CryptoHelper.performSecurityTask(it, "ENCRYPTION", data.toByteArray(), this) }
    }
    /**
     * The id is stored as plain text, unlike the password; loadProfile reads it back as the uid
     * for RequestCallback.
     */
    internal fun saveUserId(id: String) = AppPreferences.prefs().edit { putString(userNameKey, id) }

    /**
     * The encrypted result goes to OAuthDataSaveCallback, which also gets the original jsonStr, so
     * it never reaches this class's onSuccess.
     */
    internal fun encryptAndStore(jsonStr: String) {
        context?.let { CryptoHelper.performSecurityTask(it, "ENCRYPTION", jsonStr.toByteArray(), OAuthDataSaveCallback(this, jsonStr)) }
    }

    /**
     * Refresh profile data by invoking ProfileRefresh request
     */
    fun refreshProfile() {
        // Needs both a context and a network connection; otherwise nothing happens. This method
        // does not check the sync interval itself; syncProfile does that first.
        if (context != null && DrawableLoader.isNetworkAvailable(context)) {
            // An "OAUTH_WEB" profile type refreshes through the stored OAuth data; any other type
            // decrypts the stored credentials and hands them to ProfileRefreshLambda.
            if (ResourceCache.instance.value("profileType")== "OAUTH_WEB")
                startOauthRefresh()
            else loadProfile(ProfileRefreshLambda(this))
        }
    }

    override fun onSuccess(reqTag: String, data: ByteArray) {
        if (context == null)
            return

        if (reqTag == "ENCRYPTION") { //After Encryption (Reqtag will be same as what it was at time of sending request)
            // The bytes are Base64-encoded so they fit in a string preference; loadProfile decodes
            // them with the same DEFAULT flag. Only "ENCRYPTION" results are handled here, because
            // decryption results go to the callbacks passed by loadProfile and loadOAuthData.
            val base64String: String = Base64.encodeToString(data, Base64.DEFAULT)
            AppPreferences.prefs().edit {
                putString(passwordKey, base64String)
            }
        } }

    // Whether the configured sync interval (in minutes) has passed since the last profile refresh
    private fun isRefreshDue(): Boolean {
        Timber.d("Entering Refresh Profile")
        // The interval is in minutes and defaults to 10 when the resource is empty; a value that
        // is not a number makes toInt throw.
        val profileSyncTime = if (ResourceCache.instance.value("syncFreqFlyerProfile").isNotEmpty())
            ResourceCache.instance.value("syncFreqFlyerProfile").toInt() else 10

        // With the default of 10 minutes the limit is 600000 ms. A missing timestamp reads as 0,
        // so a user who has never refreshed is always due.
        return System.currentTimeMillis() - AppPreferences.prefs().getLong("LAST_PROFILE_REFRESH_TIME", 0) > profileSyncTime * 60 * 1000
    }

    /**
     * Initiate retrieval of providing access token and profile data
     */
    private fun startOauthRefresh() {
        // ProfileLoadingEvent marks loading as started; onError dispatches ProfileLoadedEvent to
        // end it.
        appStore.dispatch(ProfileLoadingEvent())
        loadOAuthData(AuthDataLambda(this))
    }

    /**
     * The !! throws when accessToken is null. hasCredentials returns true only for a non-empty
     * token, so calling it first avoids that.
     */
    internal fun getAccessParams(auth: AuthData) = mapOf(
        "access_token" to auth.accessToken!!,
        "LANGUAGE" to SessionState.language
    )

    /**
     * Check if credentials are available
     */
    internal fun hasCredentials(auth: AuthData) = !(auth.accessToken.isNullOrEmpty() ||
            auth.refreshToken.isNullOrEmpty() ||
            auth.refreshTokenExpiresIn == null ||
            auth.expiresOn == null)

    /**
     * ProfileLoadedEvent is dispatched first for every tag, so a loading state started by login or
     * startOauthRefresh ends on failure.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        appStore.dispatch(ProfileLoadedEvent())
        Timber.e(error)
        if (reqTag == "OAUTHREQUEST") {
            if (error == "com.android.volley.ServerError" || error == "com.android.volley.NoConnectionError") {
                // no retry on server or connection errors
            } else if (error == "com.android.volley.AuthFailureError")
                    // Only an auth failure on OAUTHREQUEST leads to a new attempt: the stored
                    // OAuth data is decrypted again and handed to TokenRefreshLambda. Any other
                    // error text ends here.
                    loadOAuthData(TokenRefreshLambda(this))
        } else if (reqTag == "LOGIN_REQ") {
             // If result "7072" is missing, the safe call yields null and toString turns it into
             // the text "null".
             appStore.dispatch(LoginErrorEvent(ResourceCache.instance.getResult("7072")?.message.toString()))
        }
    }

    /**
     * The !! throws on a null refreshToken, so this relies on the same check as getAccessParams.
     */
    internal fun buildRefreshBody(auth: AuthData) = mapOf(
        "refreshToken" to auth.refreshToken!!
    )

    /**
     * This overload only logs the tag and the error run together and dispatches no event.
     */
    override fun onError(reqTag: String, error: String) {
        Timber.e("%s%s", reqTag, error)
    }

    /**
     * Load profile data from server using login credentials
     */
    fun login(username: String, password: String, tag: String = "LOGIN_REQ") {
        if (tag == "LOGIN_REQ" || tag == "PROFILE_REFRESH_REQ")
            // Other tags send the request without a loading event.
            appStore.dispatch(ProfileLoadingEvent())
        // The JSONObject built from q becomes JSON_PARAM. On LOGIN_REQ success it comes back as
        // originalRequest, and LoginSuccessHandler reads PIN and ID from it.
        val (url, q) = LoginRequests.INSTANCE.buildLoginRequest(username, password)

        //Enter that data of login to http request and post data to server for login validation
        ApiRequest.send(
            mapOf(RequestKey.URL to url,
                RequestKey.METHOD to "POST",
                RequestKey.TYPE to "JSON",
                RequestKey.JSON_PARAM to JSONObject(q as Map<*, *>),
                RequestKey.REQ_TAG to tag),
            this)
    }

    /**
     * Register the FCM token together with the user's frequent flyer number
     */
    internal fun encryptAndStoreFcm(profile: PassengerObject) {
        val fcmToken = AppPreferences.prefs().getString("FCM_TOKEN", "")!!

        // No token is sent when the profile has no frequent flyer number or no FCM token is
        // stored.
        profile.freqNumber?.also {
            val map = hashMapOf("USER_KEY" to it)

            if (fcmToken.isNotEmpty())
                context?.let { PushRegistrar.TrackingClient.sendToken(fcmToken, it, map) }
        }
    }

    /**
     * Decrypt the stored credentials and execute the provided [callback]
     */
    internal fun loadProfile(callback: (String, String, String) -> Unit) {
        context?.also { c ->
            val uid = AppPreferences.prefs().getString(userNameKey, "")
            // With nothing stored, pass is "", which decodes to an empty byte array that still
            // goes to decryption.
            val pass = AppPreferences.prefs().getString(passwordKey, "")!!
            val base64Encrypted = pass.toByteArray()
            val resultBytes = Base64.decode(base64Encrypted, Base64.DEFAULT)
            // RequestCallback gets the uid along with the callback, so the callback receives both
            // the user id and the decrypted password.
            CryptoHelper.performSecurityTask(c, "DECRYPTION", resultBytes, RequestCallback(uid, this, callback))
        }
    }

    /**
     * Sync profile data
     */
    fun syncProfile() {
        // This interval check is what keeps repeated calls from refreshing on every call.
        if (isRefreshDue()) {
            Timber.d("Starting ProfileRefresh as time since last successful ProfileRefresh was more than profileSyncTime")
            refreshProfile()
        } else
            Timber.d("Not starting ProfileRefresh as time since last successful ProfileRefresh was less than profileSyncTime")
    }

    /**
     * A null auth or token is not rejected. The template then produces the header value "Bearer
     * null".
     */
    internal fun getAccessToken(auth: AuthData?): Any
            = mapOf(
        "Authorization" to "Bearer ${auth?.accessToken}")

    /**
     * Load OAuth data and execute the specified [callback]
     */
    private fun loadOAuthData(callback: (String) -> Unit) {
        context?.also { c ->
            val encryptedData = AppPreferences.prefs().getString("OAUTH_DATA", "")!!
            // When no OAuth data is stored, only an error is logged and callback never runs.
            if (encryptedData.isNotEmpty()) { //If not empty Decrypt data else skip reading
                val resultBytes = Base64.decode(encryptedData, Base64.DEFAULT)

                CryptoHelper.performSecurityTask(c, "DECRYPTION", resultBytes, StringResultCallback(callback))
            } else Timber.e("Encrypted Data is empty") }
    }

    /**
     * Load the stored user credentials and pass them to the provided [callback]
     */
    fun loadProfileToken(callback: (String, String) -> Unit) {
        // ProfileTokenLambda adapts the caller's two-argument callback to the three-argument form
        // that loadProfile expects.
        loadProfile(ProfileTokenLambda(callback))
    }

    fun postProfileRequest(url: String, body: Map<String, String>) {
        // The body is converted with buildPostString rather than sent as a JSONObject. The
        // response goes to AuthResponseCallback, not to this class's onSuccess.
        ApiRequest.send(
            mapOf(RequestKey.TYPE to "JSON",
                RequestKey.METHOD to "POST",
                RequestKey.URL to url,
                RequestKey.JSON_PARAM to body.buildPostString(),
                RequestKey.DISTIL_TOKEN_NEEDED to false,
                RequestKey.REQ_TAG to "OAUTH_REFRESH_REQUEST"),
            AuthResponseCallback(this))
    }

    /**
     * Success response for the RequestListener.
     */
    override fun onSuccess (reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        Timber.d(data)

        when (reqTag) {
            "LOGIN_REQ" -> {
                // Empty data is not valid JSON, so parseErrorMessage returns "" for it. That is
                // why data.isNotEmpty() is checked as well.
                if (parseErrorMessage(data).isEmpty() && data.isNotEmpty()) {
                    val prefs = AppPreferences.prefs().edit()
                    // Records which profile type was active when this login succeeded.
                    prefs.putString("PREVIOUS_PROFILE_TYPE", ResourceCache.instance.value("profileType"))
                    prefs.apply()
                    // This timestamp is what isRefreshDue compares against. The refresh and OAuth
                    // branches also stamp it.
                    AppPreferences.prefs().edit { putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()) }
                    DataStore.set("DB_USERPROFILES_RESPONSE", data)

                    // LoginSuccessHandler gets originalRequest so it can store the PIN and ID that
                    // were sent.
                    loadCountryCodes(data, LoginSuccessHandler(this, originalRequest))
                } else {
                    // Logs out without a toast, then reports the parsed error. For empty data that
                    // error is "".
                    logout(false)

                    appStore.dispatch(ProfileLoadedEvent())
                    appStore.dispatch(LoginErrorEvent(parseErrorMessage(data)))
                }
            }
            "PROFILE_REFRESH_REQ" -> {
                // A refresh is also rejected if the user logged out while it was in flight; in
                // that case logout runs without a toast.
                if (parseErrorMessage(data).isEmpty() && data.isNotEmpty() && SessionState.isLoggedIn) {
                    DataStore.set("DB_USERPROFILES_RESPONSE", data)
                    AppPreferences.prefs().edit { putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()) }
                    loadCountryCodes(data, LoginTrackingAction.INSTANCE)
                } else logout(false)
            }

            "OAUTHREQUEST" ->
                if (data.isNotEmpty() && SessionState.isLoggedIn) {
                    // An error message in the OAuth response is only logged and keeps the session.
                    // Empty data or a logged-out state instead calls logout with the default
                    // toast.
                    if (parseErrorMessage(data).isEmpty()) {

                        DataStore.set("DB_USERPROFILES_RESPONSE", data)
                        AppPreferences.prefs().edit { putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()) }
                        loadCountryCodes(data, LoginEventAction.INSTANCE)
                    } else
                        Timber.e(parseErrorMessage(data))
                }
                else logout()
        }
    }

    /**
     * Only the session flag and the UpcomingTripStore preferences change here. The stored
     * password, user id and OAUTH_DATA stay in preferences.
     */
    fun logout(showError: Boolean = true) {
        SessionState.isLoggedIn = false
        UpcomingTripStore.putPreference("login", SessionState.isLoggedIn.toString())
        //Remove loyalty tier preference
        UpcomingTripStore.putPreference("loyaltyTier", "")
        appStore.dispatch(CardSnackbarEvent(null,
            text = ResourceCache.instance.getText("tx_merciapps_welcome_text_1")))
        if(showError) {
            var errorMessage = ResourceCache.instance.getText("tx_merciapps_ssologin_forcelogout_error")
            // Falls back to a fixed English message when the text resource is empty.
            if (errorMessage.isEmpty()) {
                errorMessage =
                    "You have been logged out because application is unable to process your request. Please login again."
            }
            context?.let { Toasty.error(it, errorMessage, Toast.LENGTH_LONG, false).show() }
        }
    }

    internal fun parseErrorMessage(data: String): String {
        try {
            val jsonObject = JSONObject(data)

            return when {
                // ERROR_MESSAGE wins over status. {"status":"NOK","processMessage":"x"} returns
                // "x", {"status":"OK"} returns "", and text that is not JSON is logged and returns
                // "". A NOK without processMessage throws inside the try and also yields "".
                jsonObject.has("ERROR_MESSAGE") -> jsonObject.getString("ERROR_MESSAGE")

                jsonObject.has("status") && jsonObject.getString("status") == "NOK" ->
                    jsonObject.getString("processMessage")

                else -> ""
            }
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }

        return ""
    }

    /**
     * Load the country code list and hand the profile [data] and [callback] to [ProfileLoadLambda]
     */
    private fun loadCountryCodes(data: String, callback: () -> Unit) =
        ResourceCache.instance.load("countryCodeList",
            ProfileLoadLambda(this, data, callback)
        )

    fun storeUserSession(profile: PassengerObject) {
        // Throws if context is null. The WeakReference lets the context be collected while trips
        // refresh. The !! on freqAirline and freqNumber throws for a profile without them.
        val reference = java.lang.ref.WeakReference(context!!)

        FrequentFlyerRefresher(reference).refreshTrips(
            profile.freqAirline!!,
            profile.freqNumber!!,
            profile.lastName,
            profile.firstName, true)
    }

    /** The static forms the Java helpers of this package call. */
    companion object {
        @JvmStatic fun hasValidCredentials(m: ProfileManager, auth: AuthData) = m.hasCredentials(auth)
        @JvmStatic fun getAccessParams(m: ProfileManager, auth: AuthData) = m.getAccessParams(auth)
        @JvmStatic fun getAccessToken(m: ProfileManager, auth: AuthData?) = m.getAccessToken(auth)
        /**
         * Each entry only forwards to the instance method it calls. decryptField returns
         * parseErrorMessage's result, saveUserName runs encryptAndStore, and saveFcmToken sends
         * the FCM token through encryptAndStoreFcm.
         */
        @JvmStatic fun decryptField(m: ProfileManager, data: String) = m.parseErrorMessage(data)
        @JvmStatic fun saveUserName(m: ProfileManager, data: String) = m.encryptAndStore(data)
        @JvmStatic fun getRefreshParams(m: ProfileManager, auth: AuthData) = m.buildRefreshBody(auth)
        @JvmStatic fun getContext(m: ProfileManager) = m.context
        @JvmStatic fun saveFcmToken(m: ProfileManager, profile: PassengerObject) = m.encryptAndStoreFcm(profile)
    }
}
