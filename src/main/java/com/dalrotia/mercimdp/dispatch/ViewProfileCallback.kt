package com.dalrotia.mercimdp.dispatch

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.resources.cache.ResourceCache
import app.util.toISOCode as toIsoLanguageCode
import app.cache.bridge.SessionState
import app.navigation.Navigator
import app.navigation.WebViewRequest
import c.a.a.F.constants.LoadingDialog
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import logging.core.Logger
import java.lang.ref.WeakReference

/**
 * Callback invoked with the access token result for the view-profile flow.
 * On success, constructs the profile URL and opens it in the WebView.
 */
internal class ViewProfileCallback(
    private val loader: LoadingDialog,
    private val context: Context,
    private val title: String
) : (String?, String?) -> Unit {

    /**
     * Hides the loader, builds the post parameters for the viewProfileUrl
     * resource and opens it in a WebView.
     *
     * @param accessToken the retrieved access token, or null on failure
     * @param error error message if the request failed
     */
    fun onAccessToken(accessToken: String?, error: String?) {
        // Hidden first so the loader goes away on success, failure, or when both arguments are
        // null.
        loader.hide()

        if (accessToken != null) {
            val url = ResourceCache.instance.getString("viewProfileUrl")
            val postParams = buildPostString(
                mapOf(
                    "accessToken" to accessToken,
                    "embedded" to "true",
                    "postMessagesAPIVersion" to "1.0",
                    "lang" to SessionState.language.toIsoLanguageCode() + "-" + SessionState.language
                )
            )
            // The context must be an AppCompatActivity, or this cast throws.
            val request = WebViewRequest(WeakReference(context as AppCompatActivity))
            request.extras["bundle"] = bundleOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to url,
                "WV_REQ_PARAMS" to postParams,
                "WV_SOURCE" to "VIEWPROFILE",
                "WV_TYPE" to "VIEW_PROFILE"
            )
            Navigator.navigate(Navigator.route("webView"), request)
        }

        // Independent of the token check. With both arguments null, only the loader is hidden.
        if (error != null) {
            Logger.error(error)
        }
    }

    /**
     * Lets an instance be passed wherever a (String?, String?) -> Unit callback is expected.
     */
    override fun invoke(p1: String?, p2: String?) {
        onAccessToken(p1, p2)
    }
}
