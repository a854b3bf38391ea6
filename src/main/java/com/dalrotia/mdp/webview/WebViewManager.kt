/*
 * Backs a WebView screen: it loads the requested page either by GET or by a form POST made outside
 * the WebView, copies that POST's cookies into the WebView, and handles calls from page scripts
 * such as navigation, trips, boarding passes, calendar, analytics and links. Sign-in runs
 * requestAccessToken, then loadProfile, then a profile POST whose reply reaches onSuccess or
 * onError, then fetchCountryCodes. Each failure on that path shows an error toast, dismisses the
 * loading dialog and returns to the home page. After subscribeToDefaultEvents, profile state from
 * appStore arrives in newState. onBundleReceived must run before interceptRequest, because it sets
 * the url and requestParams that the POST sends.
 */
package com.dalrotia.mdp.webview

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.mobile.core.analytics.AnalyticsTracker
import app.core.callback.ErrorCallback
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.core.network.RequestListener
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.resources.cache.ResourceCache
import app.font.util.TextViewStyler
import app.util.DrawableLoader
import app.mobile.core.common.util.ext.isTrue
import app.miles.model.PassengerObject
import app.cache.bridge.SessionState
import app.booking.request.PermissionChecker
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.mobile.core.feature.store.actions.PostMessageEvent
import com.app.core.profile.state.header.ProfileData
import app.navigation.Navigator
import app.push.PushRegistrar
import app.store.appStore
import app.trip.ff.FrequentFlyerRefresher
import c.a.a.F.constants.LoadingDialog
import com.google.gson.JsonSyntaxException
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import app.auth.AuthData
import com.dalrotia.mdp.webview.a.CalendarSync
import com.dalrotia.mdp.webview.a.ErrorResponse
import com.dalrotia.mdp.webview.a.WebViewUtils
import es.dmoral.toasty.Toasty
import java.io.DataOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.CookieManager as JavaCookieManager
import timber.log.Timber
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.rekotlin.StoreSubscriber

/**
 * The activity is held only weakly, so each call on it is skipped once the activity is gone. The
 * activity must still be reachable at construction, because context is taken from it and used
 * immediately in init.
 */
class WebViewManager(webViewActivity: WeakReference<WebViewActivity>)
    : StoreSubscriber<ProfileData?>, ErrorCallback, RequestListener {

    private var cookieSyncManager: CookieSyncManager
    private var webCookieManager: CookieManager
    private var javaCookieManager: JavaCookieManager
    private val activityRef: WeakReference<WebViewActivity>
    /**
     * Copied from each ProfileData in newState.
     */
    private var cached = false
    /**
     * Set to true by updateSpecialPage for certain sources and never cleared there; applyPageType
     * with an empty type overwrites it.
     */
    private var specialPage = false
    /**
     * Becomes true after the first POST that returns 200, so every later interceptRequest returns
     * null and the form is posted at most once per manager.
     */
    private var requested = false
    private var loadingDialog: LoadingDialog? = null
    internal var accessData: String? = null
    /**
     * Type of the last profile state: "CONF" triggers trip logging in newState, and "dxPopUp" (any
     * case) makes handleDxPopUpClose take over the back action.
     */
    private var responseType = ""
    /**
     * The wrapped trip array from saveTripList; newState logs it on a CONF page.
     */
    private var tripList: JSONArray? = null
    private var tripRefreshTimeKey = "TRIP_REFRESH_TIME"
    private var navigatedFromWebviewKey = "NAVIGATED_FROM_WEBVIEW"
    private val loyaltyTierKey = "loyaltyTier"
    internal val loginKey = "login"
    private val milesKey = "miles"
    /**
     * url and requestParams come from handleRequestBundle; interceptRequest and openPostConnection
     * read them.
     */
    private var url = ""
    private var requestParams = ""
    internal lateinit var context: Context
    private val oauthRequestTag = "OAUTHREQUEST"
    // the stored profiles (DB_USERPROFILES) that pages ask for with getProfileData
    private var profileJson = ""

    init {
        activityRef = webViewActivity
        activityRef.get()?.let {
            context = it
        }

        // The sync manager is used only on pre-Lollipop devices, to push cookies in syncCookies.
        cookieSyncManager = CookieSyncManager.createInstance(context)
        webCookieManager = CookieManager.getInstance()
        webCookieManager.setAcceptCookie(true)
        javaCookieManager = JavaCookieManager()
        // Becomes the process-wide default handler, so HttpURLConnection requests store their
        // cookies in javaCookieManager, which syncCookies then reads.
        CookieHandler.setDefault(javaCookieManager)
        // profileJson stays empty until the read delivers a non-null value.
        DataStore.read("DB_USERPROFILES") { json -> json?.also { profileJson = it } }
    }

    public fun getCookieManager(): CookieManager {
        return webCookieManager
    }

    private fun updateSpecialPage() {
        // Only the three named sources set the flag; any other source leaves it unchanged.
        activityRef.get()?.source.let { source ->
            if(source == "TIMETABLE" || source == "FLIGHT-STATUS" ||
                    source == "VIEWPROFILE") {
                specialPage = true
            }
        }
    }

    /**
     * Parses the auth JSON and, if it is valid and viewProfileUrl is configured, POSTs the token
     * and language with a Bearer header under oauthRequestTag. The reply comes back to this
     * object's onSuccess or onError. Otherwise it takes the same error path as the other sign-in
     * failures.
     */
    private fun loadProfile(data: String) {
        val authData: AuthData = gson.fromJson(data,AuthData::class.java)
        if(WebViewUtils.isValid(authData)) {
            val params = buildAuthParams(authData)
            val headers = authData.buildAuthorizationHeader()
            val url = ResourceCache.getString("viewProfileUrl")
            if(url.isNotEmpty()) {
                ApiRequest
                        .send(mapOf(Pair(RequestKey.TYPE, "JSON"),
                                Pair(RequestKey.METHOD, "POST"),
                                Pair(RequestKey.URL, url),
                                Pair(RequestKey.JSON_PARAM, params.buildPostString()),
                                Pair(RequestKey.REQUEST_HEADERS, headers),
                                Pair(RequestKey.REQ_TAG, oauthRequestTag)), this)
            } else {
                showRequestNotProcessedToast()
                loadingDialog?.dismiss()
                showHomePage()
                Timber.e("Profile url not configured")
            }
        } else {
            showRequestNotProcessedToast()
            loadingDialog?.dismiss()
            showHomePage()
            Timber.e("Auth Data not configured")
        }
    }

    /**
     * parseBundle yields a page name and a bundle. Sync always starts, but a navigation event is
     * dispatched only when the target differs from the current source, so asking for the current
     * page just syncs.
     */
    public fun navigateTo(data: String) {
        val bundleData = WebViewUtils.parseBundle(data)
        val pageName = bundleData.first
        val bundle = bundleData.second
        val currentPage = activityRef.get()
        currentPage?.let {
            it.startSync()
            if (it.source != pageName) {
                appStore.dispatch(ActivityNavigationEvent(WebViewActivity::class.java.simpleName,
                        pageName, activityRef as WeakReference<AppCompatActivity>, bundle))
            }
        }
    }

    /**
     * Only the first key's array is used. For example, {"trips":[a,b]} gives key "trips", numTrips
     * [a,b] and allTrips [[a,b]]. An empty object, an empty array or unparsable text saves
     * nothing; parse errors are logged and swallowed.
     */
    public fun saveTripList(tripData: String) {
        try {
            val tripList = JSONObject(tripData)
            val keys = tripList.names()
            if(keys != null && keys.length() > 0) {
                val key = keys.getString(0)
                val numTrips = tripList.getJSONArray(key)
                if(numTrips.length() > 0) {
                    val allTrips = JSONArray()
                    allTrips.put(numTrips)
                    this.tripList = allTrips
                    val pref = AppPreferences.preferences().edit()
                    // Records when trips were last refreshed, before the database save is queued.
                    pref.putLong(tripRefreshTimeKey, System.currentTimeMillis())
                    pref.apply()
                    DataStore.withDatabase("DB_TRIPLIST", TripListSaver(allTrips,
                            numTrips, key, this, tripData))
                }
            }
        }catch(exc: Exception) {
            Timber.e("$exc")
        }
    }

    public fun applyPageType(type: String) {
        val activity = activityRef.get()
        activity?.let {
            if(type.isEmpty()) {
                // With no type given, the page counts as special when the activity's package
                // differs from the session's package.
                specialPage = activity.packageName != SessionState.getPackageName()
            } else {
                // A missing asset is evaluated as an empty script.
                val nativeBridgeJs = activity.readAsset("nativeBridge.js").orEmpty()
                activity.evaluateScript(nativeBridgeJs)
            }
        }
    }

    public fun injectChatbotScript(type: String) {
        val activity = activityRef.get()
        activity?.let {
            when(type) {
                "CHATBOT" -> {
                    // The configured string must parse as "true", ignoring case; any other value,
                    // like any other type, injects nothing.
                    if(ResourceCache.getString("enableChatbotInApp").toBoolean()) {
                        val chatBotJs = activity.readAsset("chatbot.js").orEmpty()
                        activity.evaluateScript(chatBotJs)
                    }
                }
            }
        }
    }

    public fun registerEventListener() {
        // Stops profile updates from appStore; subscribeToDefaultEvents starts them again.
        appStore.unsubscribe(this)
    }

    public fun postMessage(jsonString: String) {
        appStore.dispatch(PostMessageEvent(jsonString))
    }

    private fun handleRequestBundle(bundle: Bundle) {
        // A missing WV_REQ_URL leaves url empty.
        url = bundle.getString("WV_REQ_URL").orEmpty()
        if(bundle.containsKey("WV_REQ_PARAMS")) {
            val params = bundle.getString("WV_REQ_PARAMS")
            when (params) {
                // The key is present but holds null, so the page is loaded by GET, as when the key
                // is absent.
                null -> {
                    activityRef.get()?.loadUrl2(url)
                }
                else -> {
                    // keep a literal '+' in the form data
                    requestParams = params.replace("+", "%2B")
                    Timber.d(requestParams)
                    activityRef.get()?.postUrlWithData(url, requestParams)
                }
            }
        } else {
            activityRef.get()?.loadUrl2(url)
        }
    }

    public fun saveBoardingPass(mbpData: String) {
        // Starts empty and is handed to BoardingPassSaver together with the raw pass data.
        val mbpCacheTimeRef = Ref.ObjectRef<Any>()
        DataStore.withDatabase("DB_SSCI_BOARDINGPASS",
                BoardingPassSaver(mbpCacheTimeRef, mbpData))
    }

    public fun trackEvent(data: String) {
        AnalyticsTracker.trackEvent(data)
    }

    public fun refreshProfile() {
        appStore.dispatch(ActivityNavigationEvent(WebViewActivity::class.java.simpleName, "PROFILE_REFRESH",
                activityRef as WeakReference<AppCompatActivity>, null))
    }

    /**
     * Returns the server's ERROR_MESSAGE, or an empty string when the key is absent or the text is
     * not JSON. For example, {"ERROR_MESSAGE":"x"} gives "x" and {} gives "". A non-empty result
     * is treated as a failed reply.
     */
    private fun getErrorMessage(data: String): String {
        var error: String? = null
        try {
            val responseObject = JSONObject(data)
            error = if (responseObject.has("ERROR_MESSAGE")) responseObject.getString("ERROR_MESSAGE") else ""
        } catch(exc: Exception) {
            Timber.e("$exc")
        }
        return error.orEmpty()
    }

    override fun newState(profileData: ProfileData?) {
        // A null state is ignored. Otherwise the header, rating prompt and flags update on every
        // state.
        profileData?.let {
            responseType = it.type.toString()
            activityRef.get()?.maybeShowRating(responseType)
            cached = profileData.cached
            updateSpecialPage()
            activityRef.get()?.setHeader(it.title, it.subtitle, it.source)
            // Only a CONF state on a page opened from SEARCH logs the saved trips and, when signed
            // in, asks for a profile refresh.
            if(responseType == "CONF" && activityRef.get()?.source  == "SEARCH") {
                tripList?.let { logTripList(it) }
                if(SessionState.isLoggedIn()) {
                    refreshProfile()
                }
            }
        }
    }

    public fun showHomePage() {
        // The flag is stored before navigating. The HOME event is dispatched even when the
        // activity is gone and the back stack is skipped.
        val pref = AppPreferences.preferences().edit()
        pref.putBoolean(navigatedFromWebviewKey, true)
        pref.apply()
        activityRef.get()?.let {
            val backStack = Navigator.buildStack()
            Navigator.navigate(backStack, it)
        }
        appStore.dispatch(ActivityNavigationEvent(WebViewActivity::class.java.simpleName, "HOME",
                activityRef as WeakReference<AppCompatActivity>))
    }

    public fun subscribeToDefaultEvents() {
        appStore.subscribe(this, ProfileDataListMapper.INSTANCE)
    }

    // copies the cookies received by the POST connection into the WebView
    private fun syncCookies(url: URL) {
        // WebView session cookies are cleared first, so only the cookies from the Java store
        // remain for this session.
        webCookieManager.removeSessionCookie()
        val cookieStore = javaCookieManager.cookieStore
        val cookies = cookieStore.cookies

        for(cookie in cookies) {
            val cookieString = cookie.toString()
            val cookieDomain = cookie.domain ?: url.host
            val cookiePath = cookie.path ?: "/"
            val set = StringBuilder()
                    .append("$cookieString; domain=$cookieDomain; path=$cookiePath")
                    .toString()
            this.webCookieManager.setCookie(url.toString(),set)
        }
        // Lollipop and later flush the cookie store directly; older versions need the sync
        // manager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webCookieManager.flush()
        } else {
            cookieSyncManager.sync()
        }
        // With consent cookies enabled, the generated consent cookie is also set in the WebView
        // for this URL.
        if(ResourceCache.getString("enableCookieConsent").isTrue()) {
            buildCookieString(url.toString(),
                    CookieSetter(this,url))
        }
    }

    public fun onBundleReceived(bundle: Bundle) {
        Timber.d(bundle.toString())
        // The title is applied before the request is loaded.
        if (bundle.containsKey("WV_TITLE")) {
            activityRef.get()?.setHeader(bundle.getString("WV_TITLE").orEmpty())
        }
        handleRequestBundle(bundle)
    }

    public fun handleDxPopUpClose(): Boolean {
        // Returns true when the page script handled the close, so the caller should not go back
        // itself.
        if("dxPopUp".equals(responseType, true)) {
            activityRef.get()?.loadUrl2("javascript:nativeAppCommunication.onCloseClicked()")
            return true
        }
        return false
    }

    @Throws(IOException::class)
    public fun interceptRequest(): WebResourceResponse? {
        // After a successful POST, returns null so the WebView loads normally. An empty url makes
        // URL() throw MalformedURLException, which is an IOException.
        if(requested) return null
        val postUrl = URL(url)
        var resourceResponse: WebResourceResponse? = null
        val connection = openPostConnection(postUrl)
        connection?.let {
            // Cookies are stored and synced before the response is returned, so the WebView has
            // them when the page renders. A non-200 reply returns null.
            storeResponseCookies(connection, postUrl)
            syncCookies(postUrl)
             resourceResponse =  WebResourceResponse("text/html", connection.contentEncoding,
                     connection.inputStream)
        }
        return resourceResponse
    }

    public fun bindPageListener() {
        activityRef.get()?.let {
            val listener = it.backHandler

            // Nothing is registered when the activity has no backHandler.
            listener?.runWhenLaidOut(LayoutReadyListener(this))
        }
    }

    private fun storeResponseCookies(connection: HttpURLConnection, url: URL){
        val cookies = connection.headerFields["Set-Cookie"]
        cookies?.let {
            for (cookie in it) {
                // Each Set-Cookie header is parsed, and only the first cookie it yields is added
                // under this URL's URI.
                val parsed = HttpCookie.parse(cookie)
                javaCookieManager.cookieStore.add(url.toURI(), parsed[0])
            }
        }
    }

    private fun buildAuthParams(authData: AuthData): Map<String,String> {
        val accessToken = authData.accessToken
        // accessToken must be non-null, or !! throws. loadProfile calls this only after isValid
        // passes.
        return mapOf(Pair("access_token", accessToken!!),
                Pair("LANGUAGE", SessionState.getLanguage()))
    }

    private fun AuthData?.buildAuthorizationHeader(): Any {
        // A one-entry map, sent as REQUEST_HEADERS.
        return mapOf(Pair("Authorization", "Bearer ${this?.accessToken}"))
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        // reqTag is not checked, so any successful string reply is treated as the profile
        // response.
        if(getErrorMessage(data).isNotEmpty()) {
            showRequestNotProcessedToast()
            loadingDialog?.dismiss()
            showHomePage()
        } else {
            DataStore.save("DB_USERPROFILES_RESPONSE", data)
            // The raw reply is saved, and then the profile load waits for the country code list
            // before running EmailSaver.
            fetchCountryCodes(data, EmailSaver(this))
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        showRequestNotProcessedToast()
        loadingDialog?.dismiss()
        Timber.e("$reqTag error $error is received, unable to get profile data")
        showHomePage()
    }

    override fun onError(reqTag: String, error: String) {
        showRequestNotProcessedToast()
        loadingDialog?.dismiss()
        showHomePage()
        Timber.e("%s%s",reqTag,error)
    }

    /**
     * Sends requestParams as a urlencoded form, with the consent cookie header when enabled and
     * the device token when one exists. writeBytes keeps only the low eight bits of each char, so
     * the params are expected as ASCII.
     */
    @Throws(IOException::class)
    private fun openPostConnection(postUrl:URL): HttpURLConnection? {
        var connection: HttpURLConnection? = null
        connection = postUrl.openConnection() as HttpURLConnection
        connection!!.doInput = true
        connection.doOutput = true
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("content-type", "application/x-www-form-urlencoded")
        connection.setRequestProperty("CHANNEL", "MRCVA")
        if(ResourceCache.getString("enableCookieConsent").isTrue()) {
            buildCookieString(postUrl.toString(),
                    CookieHeaderSetter(connection))
        }

        val deviceToken =  ApiRequest.getToken()
        if (!TextUtils.isEmpty(deviceToken)) {
            connection.setRequestProperty("X-D-Token", deviceToken)
        }

        val wr = DataOutputStream(
                connection!!.outputStream)
        wr.writeBytes(requestParams)
        wr.flush()
        wr.close()
        // Only 200 counts as success and marks requested; any other code closes the error stream,
        // disconnects and returns null.
        return when(connection.responseCode) {
            200 -> {
                requested = true
                connection
            }
            else -> {
                connection.errorStream?.close()
                connection.disconnect()
                null
            }
        }
    }

    private fun showRequestNotProcessedToast() {
        Toasty.error(context,
                ResourceCache.getLabel("tx_merciapps_request_not_processed"),
                Toast.LENGTH_LONG,
                false).show()
    }
    /**
     * The loading dialog is shown first, and every branch below dismisses it. Data containing an
     * "error" key is read as an ErrorResponse; other data goes to loadProfile. Malformed JSON from
     * either parser leads to the same toast-and-home path.
     */
    public fun requestAccessToken(data: String) {
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show(ResourceCache.getLabel("tx_merci_loading"), mapOf<String, String>())
        when(data.isNotEmpty()) {
            true -> {
                accessData = data
                try {
                    if(JSONObject(data).has("error")) {
                        val errorResponse = gson.fromJson(data, ErrorResponse::class.java)
                        showRequestNotProcessedToast()
                        loadingDialog?.dismiss()
                        Timber.e(errorResponse.errorMessage)
                        showHomePage()
                    } else {
                        loadProfile(data)
                    }
                } catch (exc: JsonSyntaxException) {
                    showRequestNotProcessedToast()
                    loadingDialog?.dismiss()
                    Timber.e(exc.localizedMessage)
                    showHomePage()
                } catch (exc: JSONException) {
                    showRequestNotProcessedToast()
                    loadingDialog?.dismiss()
                    Timber.e(exc.localizedMessage)
                    showHomePage()
                }
            }
            else -> {
                showRequestNotProcessedToast()
                loadingDialog?.dismiss()
                Timber.e("Empty data for access token")
                showHomePage()
            }
        }
    }

    override fun onSuccess(reqTag: String, data: ByteArray) {
        when (reqTag) {
            "ENCRYPTION" -> {
                val encodedToken = Base64.encodeToString(data, Base64.DEFAULT)
                val appPreferences = AppPreferences.preferences().edit()
                appPreferences.putString("OAUTH_DATA", encodedToken)
                appPreferences.apply()
                loadingDialog?.dismiss()
                showHomePage()
            }
        }
    }

    private fun showLocalNotification(passenger: PassengerObject) {
        val contextRef = WeakReference(context)
        val refresher = FrequentFlyerRefresher(contextRef)
        // freqAirline and freqNumber must be non-null, or !! throws.
        refresher.refreshTrips(passenger.freqAirline!!,
                passenger.freqNumber!!,
                passenger.lastName,
                passenger.firstName,
                true)
    }

    private fun logTripList(tripList: JSONArray) {
        AnalyticsTracker.logTrips(tripList)
    }

    private fun registerFcmToken(authData: PassengerObject) {
        val appPrefs = AppPreferences.preferences()
        val tokenKey = "FCM_TOKEN"
        val tokenKeyDefaultValue = ""
        val fcmToken = appPrefs.getString(tokenKey,tokenKeyDefaultValue)!!
        // Registration needs both a frequent flyer number, which is sent as USER_KEY, and a
        // non-empty stored FCM token.
        authData.freqNumber?.let {
            val registerArgs = hashMapOf(Pair("USER_KEY", it))
            if(fcmToken.isNotEmpty()) PushRegistrar.register(fcmToken, context,
                    registerArgs)
        }
    }

    public fun openHyperLink(hyperLinkData: String) {
        try {
            val jsonData = JSONObject(hyperLinkData)
            val hyperLinkUrl = jsonData.optString("url")
            // A missing "url" gives optString an empty string, and nothing is opened.
            when(hyperLinkUrl.isEmpty()) {
                true -> {
                }
                else -> {
                    DrawableLoader.openUrl(context,hyperLinkUrl,TextViewStyler.parseColor(
                            "primaryColor"))
                }
            }
        } catch(exc: JSONException) {
            Timber.e(exc)
        }
    }

    private fun fetchCountryCodes(passenger : String, action: () -> Unit) {
        // ProfileLoadAction runs when the countryCodeList resource is ready and receives this
        // manager, the profile response and the follow-up action.
        ResourceCache.whenReady("countryCodeList",
                ProfileLoadAction(this,
                        passenger,action))
    }

    public fun buildCookieString(url: String, callback: (String) -> Any?) {
        val cookieDomains = ResourceCache.getString("cookieDomain").split("|")
        for(domain in cookieDomains) {
            if(url.contains(domain)) {
                val cookie = StringBuilder()
                        .append("${ResourceCache.getString("cookieName")}=")
                        .append("${URLEncoder.encode(WebViewUtils.generateToken().toString(),
                                "utf-8")};")
                        .append(" domain=$domain;")
                        .append(" path=/")
                        .toString()
                callback(cookie)
                break
            }
        }
    }

    public fun addToCalendar(tripData: String, context: Context) {
        activityRef.get()?.let {
            // Calendar access defaults to allowed; when the preference is false, nothing happens.
            when(AppPreferences.preferences().getBoolean(
                    "allow_access_calendar",true)) {
                true -> {
                    when(PermissionChecker.INSTANCE.hasCalendarPermissions(context)) {
                        false -> {
                            CalendarSync.showPermissionDialog(tripData, context, it)
                        }
                        else -> {
                            // tripData is set on the shared CalendarSync object before the access
                            // check.
                            val calendarSync = CalendarSync
                            calendarSync.tripData = tripData
                            calendarSync.checkCalendarAccess(it)
                        }
                    }
                }
                false -> {}
            }
        }
    }

    public fun getDefaultValue(): String {
        // Empty until the DataStore read in init has delivered the stored profiles.
        return profileJson
    }

    public fun enableThirdPartyCookies(webView: WebView) {
        // Before Lollipop this does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webCookieManager.setAcceptThirdPartyCookies(webView,true)
        }
    }

    companion object {
        // the profile load (ProfileLoadAction) reaches these through the manager
        @JvmStatic fun registerFcmTokenOf(manager: WebViewManager, passenger: PassengerObject) = manager.registerFcmToken(passenger)
        @JvmStatic fun showLocalNotificationOf(manager: WebViewManager, passenger: PassengerObject) = manager.showLocalNotification(passenger)
        /**
         * These expose the preference key names to the profile load.
         */
        @JvmStatic fun loyaltyTierKeyOf(manager: WebViewManager) = manager.loyaltyTierKey
        @JvmStatic fun milesKeyOf(manager: WebViewManager) = manager.milesKey
    }
}
