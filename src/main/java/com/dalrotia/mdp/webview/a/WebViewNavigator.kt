package com.dalrotia.mdp.webview.a

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.resources.cache.ResourceCache
import java.lang.ref.WeakReference

/**
 * Opens a configured page (the URL is the parameter named [urlKey]) in the app's web view, through
 * the "webView" route. [queryParams], when given, go with the page request as its parameters.
 */
object WebViewNavigator {

    fun openUrl(context: Context, urlKey: String, queryParams: String? = null, title: String, subtitle: String) {
        val activity = context as? AppCompatActivity ?: return
        val request = WebViewRequest(WeakReference(activity))
        request.params["bundle"] = bundleOf(
            "WV_TITLE" to title,
            "WV_REQ_URL" to ResourceCache.instance.getParameter(urlKey),
            "WV_TYPE" to subtitle,
            "WV_REQ_PARAMS" to queryParams
        )
        Navigator.navigate(Navigator.route("webView"), request)
    }

    /** As openUrl, for a page opened from [source] (WV_SOURCE); [customLink] goes as WV_IS_CUSTOM_LINK. */
    fun openWebView(context: Context, urlKey: String, queryParams: String? = null, title: String, subtitle: String,
                    source: String, customLink: Boolean) {
        val activity = context as? AppCompatActivity ?: return
        val request = WebViewRequest(WeakReference(activity))
        request.params["bundle"] = bundleOf(
            "WV_TITLE" to title,
            "WV_REQ_URL" to ResourceCache.instance.getParameter(urlKey),
            "WV_TYPE" to subtitle,
            "WV_REQ_PARAMS" to queryParams,
            "WV_SOURCE" to source,
            "WV_IS_CUSTOM_LINK" to customLink
        )
        Navigator.navigate(Navigator.route("webView"), request)
    }
}
