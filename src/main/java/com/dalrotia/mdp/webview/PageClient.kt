package com.dalrotia.mdp.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.core.Logger
import java.io.IOException

/**
 * The web view's client: links the app handles itself (mailto, tel, PDF, boarding pass) or that
 * are listed as external go out of the web view; the first POST is re-sent by the manager with the
 * app's cookies and token; a finished page gets the bridge/chatbot scripts and closes the
 * interstitial.
 */
class PageClient(private val activity: WebViewActivity, webView: WebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        overrides(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = overrides(url)

    private fun overrides(url: String): Boolean = with(activity) {
        if (url.handleUrlLoading(activity)) return true
        if (matchesAnyUrl(externalUrlSet, url) && !matchesAnyUrl(internalUrlSet, url)) {
            openOutside(activity, url)
            return true
        }
        return false
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.isForMainFrame && request.method == "POST") {
            try {
                return activity.webViewService.interceptRequest()
            } catch (e: IOException) {
                Logger.error(e.toString())
            }
        }
        return null
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.webViewService.bindPageListener()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.webViewService.applyPageType(activity.type)
        activity.webViewService.injectChatbotScript(activity.type)
        activity.dismissInterstitial()
    }
}

/** Hands a link to the system (browser or viewer). */
internal fun openOutside(activity: android.content.Context, url: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Logger.error(e.toString())
    }
}

/** Logs the pages' console; everything else as the platform does. */
class ChromeClient : WebChromeClient() {
    override fun onConsoleMessage(message: android.webkit.ConsoleMessage): Boolean {
        Logger.debug(message.message())
        return true
    }
}

/** Downloads (tickets, receipts) go to the system, which downloads or opens them. */
class DownloadHandler(private val webView: WebView) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        openOutside(webView.context, url)
    }
}
