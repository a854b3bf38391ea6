package com.dalrotia.mdp.webview

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.cache.bridge.SessionState
import app.core.network.ApiRequest
import app.mobile.core.feature.store.actions.PostMessageEvent
import app.navigation.Navigator
import app.store.appStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.JsonObjectBuilder
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** Back: the page's own pop-up close first, else the page history, else the page is left. */
class BackAction(private val activity: WebViewActivity) : () -> Unit? {
    override fun invoke(): Unit? {
        if (activity.webViewService.handleDxPopUpClose()) return null
        val webView = activity.findViewById<WebView>(R.id.webview)
        if (webView.canGoBack()) webView.goBack() else activity.closePage()
        return null
    }
}

/** Once the layout is ready, the cookies collected so far are written out for the page. */
class LayoutReadyListener(private val manager: WebViewManager) : () -> Unit? {
    override fun invoke(): Unit? {
        manager.getCookieManager().flush()
        return null
    }
}

/** The interstitial's timeout: closes it as a "later" answer does. */
class TimeoutRunnable(private val activity: WebViewActivity) : Runnable {
    override fun run() = activity.onLaterClick()
}

/** Sets the header: the title when given, the back icon for "back", the close icon for "cancel". */
class ShowHeaderRunnable(
    private val activity: WebViewActivity,
    private val title: String?,
    private val leftIcon: String,
    private val rightIcon: String
) : Runnable {
    override fun run() {
        val header = activity.findViewById<PageHeader>(R.id.webViewHeader) ?: return
        title?.let { header.pageHeaderText.text = it }
        if (leftIcon == "back") header.pageHeaderIcon.visibility = View.VISIBLE
        if (rightIcon == "cancel") header.pageHeaderIcon3.visibility = View.VISIBLE
    }
}

/** The page's header data goes to the store, whose header state the activity shows. */
class SendHeaderRunnable(private val bridge: WebViewActivity.WebBridge, private val data: String) : Runnable {
    override fun run() = appStore.dispatch(PostMessageEvent(data))
}

/** Prints the page through the system's print service. */
class PrintRunnable(private val activity: WebViewActivity) : Runnable {
    override fun run() {
        val webView = activity.findViewById<WebView>(R.id.webview)
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val name = webView.title.orEmpty()
        printManager.print(name, webView.createPrintDocumentAdapter(name), null)
    }
}

/** What getDeviceAppInfo tells the page about the app and the device. */
class AppInfoLambda(private val bridge: WebViewActivity.WebBridge) : (JsonObjectBuilder) -> Unit {
    override fun invoke(json: JsonObjectBuilder) {
        json.addEntry("appVersion", ApiRequest.getAppVersionName())
        json.addEntry("osVersion", Build.VERSION.RELEASE)
        json.addEntry("platform", "android")
        json.addEntry("deviceModel", Build.MODEL)
        json.addEntry("language", SessionState.getLanguage())
    }
}

/** Sets the consent cookie for the page's URL in the web view. */
class CookieCallback(private val activity: WebViewActivity, private val url: String) : (String) -> Unit {
    override fun invoke(cookie: String) {
        activity.webViewService.getCookieManager().setCookie(url, cookie)
    }
}

class DiscardOkListener(private val activity: WebViewActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.closePage()
    }
}

class DiscardCancelListener(private val activity: WebViewActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Close: a page of a flow (a type) asks before it is discarded; other pages close. */
class CloseClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.webViewService.handleDxPopUpClose()) return
        if (activity.type.isEmpty()) activity.closePage() else activity.showDiscardDialog()
    }
}

class BackClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}

/** Leaves the web view: its route is popped and the activity finishes. */
internal fun WebViewActivity.closePage() {
    Navigator.navigate(Navigator.buildStack(), this)
    finish()
}
