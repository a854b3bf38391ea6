/*
 * Runs one WebView screen that loads pages, shows a timed loading dialog while they load, and
 * gives page scripts a JavaScript bridge back into the app. onCreate reads the title, type, source
 * and plugin list from the intent extras, configures the WebView, registers the bridge, starts the
 * loading dialog and then reads the internal and external link lists from assets. Most bridge
 * calls pass straight to WebViewManager, and calls that touch views are posted to the WebView's
 * thread. The loading flag, interstitial, pendingMessage and timeoutTask are shared between
 * showInterstitial, dismissInterstitial, the rating callbacks and onStop.
 */
package com.dalrotia.mdp.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.util.DrawableLoader
import app.shared.base.common.extensions.android.openWithColor
import app.util.toBoolean
import app.shared.base.common.extensions.android.toLocale
import app.shared.base.common.network.RequestSender
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import app.font.util.TextViewStyler.parseColor
import com.dalrotia.mercimdp.activities.BaseActivity
import app.shared.base.feature.dialog.InterstitialDialog
import c.a.a.F.dialog.RatingDialogListener
import c.a.a.F.rating.RatingDialogFragment
import app.store.appStore
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.checkin.listener.StringCallback
import app.mobile.core.feature.store.actions.PostMessageEvent
import app.cache.bridge.SessionState
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.JsonObjectBuilder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardObserver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.webview.a.CalendarSync
import com.dalrotia.mdp.webview.a.LocaleMapper
import com.dalrotia.mdp.webview.a.WebViewCallback
import com.dalrotia.mdp.webview.util.parseLinks
import org.jetbrains.anko.email
import org.jetbrains.anko.makeCall
import org.json.JSONObject
import logging.core.Logger
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Also receives the rating dialog callbacks; onLaterClick and onPositiveClick work on the loading
 * interstitial instead of the rating itself.
 */
class WebViewActivity : BaseActivity(), RatingDialogListener, StringCallback {


    /**
     * Read from the WV_TYPE extra; when it is empty, setupViews shows the back icon, otherwise it
     * hides it.
     */
    var type = ""
        private set
    /**
     * Read from the WV_SOURCE extra; showLoadingMessage uses it to choose the loading text.
     */
    var source = ""
        private set
    private var title = ""
    lateinit var webViewService: WebViewManager
    /**
     * Set to true by showInterstitial and cleared by dismissInterstitial, so a second dismiss call
     * does nothing.
     */
    private var loading = false
    /**
     * Created in onCreate before showLoadingMessage posts it, and removed from the handler in
     * onStop.
     */
    private var timeoutTask: Runnable? = null
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private val handler = Handler()
    /**
     * Kept until onPositiveClick copies it into the interstitial.
     */
    private var pendingMessage = ""
    private var dialog: AlertDialog? = null
    private var interstitial: InterstitialDialog? = null
    var backHandler: KeyboardObserver? = null
        private set

    /**
     * Filled only at the end of onCreate; reading either set earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var externalUrlSet: HashSet<String>
    internal lateinit var internalUrlSet: HashSet<String>

    /**
     * onCreate first sets this from WV_IS_CUSTOM_LINK, then setupViews forces it to true when the
     * package matches the session package, so a false extra can be overridden.
     */
    private var customLink = false

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupViews() {
        val webView = findViewById<WebView>(R.id.webview)
        configureSettings(webView)
        // for downloads
        setupDownloadListener(webView)
        // The same package comparison also controls how loadUrl2 loads pages.
        if (packageName == SessionState.getPackageName())
            customLink = true
        setupWebViewClient(webView)
        setupChromeClient(webView)

        // webViewService must already exist here, which is why onCreate creates it before calling
        // setupViews.
        webViewService.enableThirdPartyCookies(webView)

        // Remote inspection of the WebView is turned on only for debuggable builds.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.visibility = View.VISIBLE
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.img_close))

        if(type.isEmpty()) {
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.VISIBLE
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.img_back))
        }else
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.GONE

    }

    /**
     * Both checks are needed: a dialog that is shown but no longer marked as loading is left open.
     */
    internal fun dismissInterstitial() {
        if(interstitial?.isShown == true && loading) {
            interstitial?.dismiss()
            loading = false
        }
    }

    /**
     * If backHandler is null nothing happens, and because onBackPressed does not call super, the
     * activity is not finished by default.
     */
    private fun handleBack() {
        backHandler?.runWhenLaidOut(BackAction(this))
    }

    private fun showLoadingMessage() {
        // Each known source maps to its own localized key, and anything else uses the general
        // loading text. Only OAUTH falls back to fixed English text when the key resolves to an
        // empty string.
        when (source) {
            "CHECK-IN" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_checkin"))
            "SEARCH" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_availability"))
            "TIMETABLE" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_timetable_results"))
            "TRIP-DETAILS" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_trip_details"))
            "OAUTH" -> {
                val loginMessage = ResourceCache.localized("tx_merciapps_ssologin_loader")
                showInterstitial(if (loginMessage.isEmpty()) "Loading login page…" else loginMessage)
            }
            "VIEWPROFILE" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_profile"))
            "FLIGHT-STATUS" -> showInterstitial(ResourceCache.localized("tx_merciapps_loading_flightstatus_results"))
            else -> showInterstitial(ResourceCache.localized("tx_merciapps_loading"))
        }
    }

    fun startSync() {
        // The request holds the activity only through a weak reference, so keeping the request
        // does not keep the activity reachable.
        val request = WebViewRequest(WeakReference(this))
        Navigator.navigate(Navigator.getStack(), request)
    }

    
    /**
     * In the matching package the URL is localized, sent with a CHANNEL header, and a header
     * PostMessageEvent is dispatched. JSONObject.quote escapes the title, so My "trip" becomes "My
     * \"trip\"" and the JSON stays valid. Other packages load the URL unchanged.
     */
    fun loadUrl2(url: String) {
        if (packageName == SessionState.getPackageName()) {
            findViewById<WebView>(R.id.webview).loadUrl(LocaleMapper.localizeUrl(url), mapOf("CHANNEL" to "MRCVA"))
            appStore.dispatch(PostMessageEvent("{\"pageData\":{\"header\":{\"title\":" + JSONObject.quote(title) + ",\"id\":\"FDCT\",\"hamburgerForApp\":false,\"backButtonForApp\":true,\"cancelButtonForApp\":true,\"popupForApp\":true}}}"))
        } else
            findViewById<WebView>(R.id.webview).loadUrl(url)
        if(ResourceCache.setting("enableCookieConsent").toBoolean())
            // The cookie string is built for the URL as it was passed in, not for the localized
            // one.
            webViewService.buildCookieString(url, CookieCallback(this,url))
    }

    fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(ResourceCache.localized("tx_merci_discardFlow"))
        builder.setPositiveButton(ResourceCache.localized("tx_merci_awd_ok"), DiscardOkListener(this))
        builder.setNegativeButton(ResourceCache.localized("tx_merciapps_cancel"), DiscardCancelListener(this))
        // Kept in a field so onStop can dismiss it if it is still showing.
        dialog = builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 carries an account name in the authAccount extra; if that extra is
        // missing, no trip data is loaded.
        if (requestCode == 2) {
            val bundle: Bundle? = data?.extras
            val authAccount = bundle?.get("authAccount")
            authAccount?.let { CalendarSync.loadTripData(this,"tripData", authAccount.toString()) }
        }
    }

    override fun onBackPressed() {
        handleBack()
    }



    /**
     * The steps run in order: the layout is set before any findViewById, cookies are cleared on
     * each creation, and timeoutTask is assigned before showLoadingMessage posts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_web_view)
        DrawableLoader.load(this, SessionState.getLanguage())
        setLocale2(SessionState.getLanguage())
        webViewService = WebViewManager(WeakReference(this))
        clearCookies(this)
        backHandler = KeyboardObserver(this)
        val bundle: Bundle? = intent?.extras
        if (bundle != null) {
            title = bundle.getString("WV_TITLE").orEmpty()
            type = bundle.getString("WV_TYPE").orEmpty()
            source = bundle.getString("WV_SOURCE").orEmpty()
            customLink = bundle.getBoolean("WV_IS_CUSTOM_LINK")
            // Replaces the empty plugin list only when the extra exists.
            bundle.getParcelableArrayList<WebViewLauncher>("WV_LIST_OF_PLUGINS")?.let {
                plugins = it
            }
        }
        setupViews()
        // Page scripts reach WebBridge under the name NativeBridge.
        findViewById<WebView>(R.id.webview).addJavascriptInterface(WebBridge(), "NativeBridge")
        bundle?.let { webViewService.onBundleReceived(it) }
        timeoutTask = TimeoutRunnable(this)
        showLoadingMessage()
        externalUrlSet = parseLinks(readAsset("www/externalLinks.json"))
        internalUrlSet = parseLinks(readAsset("www/internalLinks.json"))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 3 stores the calendar permission result. An empty grantResults array is
        // treated as a denial.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val preferencesEditor = AppPreferences.preferences().edit()
                preferencesEditor.putBoolean("allow_access_calendar", true)
                preferencesEditor.apply()
                CalendarSync.checkCalendarAccess(this)
            }else{
                val preferencesEditor = AppPreferences.preferences().edit()
                preferencesEditor.putBoolean("allow_access_calendar", false)
                preferencesEditor.apply()
                Logger.info("Permission Not Granted")
            }
        }
    }

    /**
     * The header click listeners are attached again on every start.
     */
    override fun onStart() {
        super.onStart()
        webViewService.subscribeToDefaultEvents()
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.setOnClickListener(CloseClickListener(this))
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.setOnClickListener(BackClickListener(this))
    }

    override fun onStop() {
        webViewService.registerEventListener()
        if(dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Removing the pending timeout stops it from firing after the screen has stopped.
        timeoutTask?.let { handler.removeCallbacks(it) }
        super.onStop()
    }

    fun maybeShowRating(pageId: String) {
        // The setting is a pipe-separated list of page ids that must match exactly. For example,
        // with "HOME|TRIP", TRIP matches and TRI does not.
        if (ResourceCache.setting("siteAppRatingPopUp").split("|").contains(pageId))
            RatingDialogFragment.create(this).showIfEligible(supportFragmentManager)
    }

    fun postUrlWithData(url: String, postData: String) {
        val helper:WebView = findViewById(R.id.webview)
        // Kotlin's toByteArray encodes the body as UTF-8.
        helper.postUrl(url, postData.toByteArray())
    }

    fun evaluateScript(script: String) {
        // The script's result is discarded because no callback is given.
        findViewById<WebView>(R.id.webview).evaluateJavascript(script, null)
    }

    fun setHeader(headerTitle: String? = null, leftIcon: String = "", rightIcon: String = "") {
        val helper = findViewById<WebView>(R.id.webview)
        // Posting to the WebView moves the header update onto its thread, and the safe call skips
        // it if the view is missing.
        helper?.post (ShowHeaderRunnable(this,headerTitle,leftIcon,rightIcon))
    }


    /**
     * Methods marked with JavascriptInterface run on a WebView background thread, which is why
     * print and sendHeaderData post runnables instead of touching views directly.
     */
    inner class WebBridge {

        @JavascriptInterface
        fun chatbotDataTransfer(type: String, data: String): String {
            Logger.debug("From Chatbot $data")
            val callback = WebViewCallback()
            if(plugins.isNotEmpty()) {
                for(item in plugins)
                    item.openWebView(type,data,callback,this@WebViewActivity)
            }
            return gson.toJson(callback).toString()
        }

        @JavascriptInterface
        fun getDeviceAppInfo(): String {
            return JsonObjectBuilder(AppInfoLambda(this)).toString()
        }

        @JavascriptInterface
        fun getDistilToken(): String {
            // A null token is returned as an empty string so the page always gets a string.
            return RequestSender.distilToken() ?: ""
        }

        @JavascriptInterface
        fun getProfileData(): String {
            return webViewService.getDefaultValue()
        }

        @JavascriptInterface
        fun navigateTo(data: String) {
            webViewService.navigateTo(data)
            Logger.info(data)
        }

        @JavascriptInterface
        fun navigateToHome() {
            webViewService.showHomePage()
        }

        @JavascriptInterface
        fun openHyperlink(hyperLinkData: String) {
            webViewService.openHyperLink(hyperLinkData)
            Logger.info(hyperLinkData)
        }

        @JavascriptInterface
        fun print() {
            // Posted so printing starts from the WebView's thread rather than the bridge thread.
            findViewById<WebView>(R.id.webview)?.post(PrintRunnable(this@WebViewActivity))
        }

        @JavascriptInterface
        fun sendAccessToken(data: String) {
            webViewService.requestAccessToken(data)
        }

        @JavascriptInterface
        fun sendAnalyticsData(data: String) {
            webViewService.trackEvent(data)
        }

        @JavascriptInterface
        fun sendHeaderData(data: String) {
            Logger.info(data)
            findViewById<WebView>(R.id.webview).post(SendHeaderRunnable(this,data))
        }

        @JavascriptInterface
        fun sendMBPData(mbpData: String) {
            webViewService.saveBoardingPass(mbpData)
            Logger.info(mbpData)
        }

        @JavascriptInterface
        fun sendTripData(tripData: String) {
            Logger.info(tripData)
            // If saveTripList throws, the calendar step is skipped; any exception is logged
            // instead of being passed back to the page.
            try {
                webViewService.saveTripList(tripData)
                if(ResourceCache.setting("enableCalendarSync").toBoolean())
                    webViewService.addToCalendar(tripData,this@WebViewActivity)
            }catch (exception: Exception) {
                Logger.error(exception.toString())
            }
        }

        @JavascriptInterface
        fun updateProfile() {
            webViewService.refreshProfile()
        }
    }

    private fun setupDownloadListener(webView: WebView) {
        webView.setDownloadListener(DownloadHandler(webView))
    }

    private fun setupChromeClient(webView: WebView) {
            webView.webChromeClient = ChromeClient()
    }

    /**
     * Each call creates a new dialog and posts the timeout again. The delay comes from
     * responseTimeInMilliSeconds, so "8000" gives eight seconds, and an empty value gives 5000 ms.
     */
    private fun showInterstitial(message: String) {
        interstitial = InterstitialDialog.create(this)
        interstitial?.show(supportFragmentManager, "interstitial")
        pendingMessage = message
        loading = true
        val timeoutTime = ResourceCache.setting("responseTimeInMilliSeconds")
        handler.postDelayed(timeoutTask,if(timeoutTime.isNotEmpty()) timeoutTime.toLong() else 5000L)
    }

    private fun setLocale2(language: String) {
        // Changes both the JVM default locale and this activity's resource configuration, so later
        // resource lookups use the given language.
        val locale = language.toLocale()
        Locale.setDefault(locale)
        val config: Configuration = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true

    }



    private fun clearCookies(context: Context) {
        try {
            val version = Build.VERSION.SDK_INT
            // From API 22 the cookie store is cleared and flushed through CookieManager; older
            // levels go through CookieSyncManager.
            if (version >= 22) {
                Logger.info("Using clearCookies code for API >= 22")
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                Logger.info("Using clearCookies code for API < 22")
                val cookieSyncMngr = CookieSyncManager.createInstance(context)
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        } catch (exception: Exception) {
            // Any failure while clearing cookies is logged and does not stop onCreate.
            Logger.error(exception.message)
        }
    }

    private fun setupWebViewClient(webView: WebView) {
            webView.webViewClient = PageClient(this, webView)
    }

    fun String.handleUrlLoading(context: Context): Boolean {
        try {
            if (startsWith("mailto:")) {
                val address = replace("mailto:", "").trim { it <= ' ' }
                context.email(address)
                return true
            }
            if (startsWith("tel:")) {
                context.makeCall(this)
                return true
            }
            if (endsWith(".pdf")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(this), "application/pdf")
                context.startActivity(intent)
                return true
            }
            if (contains("/mbp") || contains("/bp")) {
                context.openWithColor(this, parseColor("primaryColor"))
                return true
            }

        } catch (exception: ActivityNotFoundException) {
            Logger.error(exception.toString())
        }
        return false
    }

    internal fun matchesAnyUrl(urls: HashSet<String>, url: String) =
        urls.any { url.contains(it) }

    override fun onPositiveClick() {
       // Shows the message saved by the most recent showInterstitial call.
       interstitial?.setMessage(pendingMessage)
    }

    override fun onNegativeClick() {}

    override fun onTagAdded(tag: String) {}

    override fun onTagRemoved(tag: String) {}

    /**
     * Closes the loading dialog (only if it is still marked as loading) before starting the
     * navigation sync.
     */
    override fun onLaterClick() {
        dismissInterstitial()
        startSync()
    }

    /**
     * Although it is declared last, the initializer runs at construction, before onCreate can
     * replace the list.
     */
    private var plugins = arrayListOf<WebViewLauncher>()
}
