/*
 * Sends the forgot-password request as a JSON POST and reports the result as a Boolean through one
 * stored callback. checkEmailRegistered stores the callback, builds the URL and parameters, and
 * gives the request to ApiRequest.sender with this object as the listener. onSuccess and onError
 * then filter by request tag before they call the callback. Because the callback sits in a single
 * field, a second call replaces the callback of a request that is still pending.
 */
package c.a.a.forgotpassword.data

import android.content.Context
import android.net.Uri
import app.cache.bridge.SessionState
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.resources.cache.ResourceCache
import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.forgotpassword.view.PasswordResetRequester
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import java.lang.ref.WeakReference
import java.util.Locale
import logging.core.Logger

class ForgotPasswordRequestClient: PasswordResetRequester, RequestListener {

    private val requestTag = "FORGOT_PASSWORD_TAG"

    /**
     * Assigned only in checkEmailRegistered. If onError fires for this tag before that, reading
     * the field throws UninitializedPropertyAccessException.
     */
    private lateinit var requestCallback: ((Boolean) -> Unit)

    override fun checkEmailRegistered(
        email: String,
        context: WeakReference<Context>,
        callback: (Boolean) -> Unit
    ) {
        requestCallback = callback
        // If the context has already been collected, nothing is sent and the stored callback is
        // never called.
        context.get()?.let { validContext ->
            val (url, postString) = buildRequestParams(validContext, email)
            ApiRequest.sender.send(mapOf(
                ApiRequest.RequestKey.URL to url,
                ApiRequest.RequestKey.METHOD to "POST",
                ApiRequest.RequestKey.TYPE to "JSON",
                ApiRequest.RequestKey.JSON_PARAM to postString.buildPostString(),
                ApiRequest.RequestKey.REQ_TAG to requestTag
            ), this)
        }
    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiRequest.RequestKey, Any>
    ) {
        if (reqTag == requestTag) {
            Logger.log("Unable to send the link")
            requestCallback(false)
        }
    }

    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<ApiRequest.RequestKey, Any>
    ) {
        try {
            // The body is parsed before the tag is checked, so a malformed body for any tag ends
            // in the catch and calls the callback with false.
            val jsonData = data.toJsonObject()
            if (reqTag != requestTag) {
                return
            } else {
                // Only a status equal to the string OK gives true; a missing status or any other
                // value falls through to false.
                if (jsonData["status"] == "OK") run {
                    requestCallback(true)
                    return
                }
                requestCallback(false)
            }
        } catch (ex: Exception) {
            requestCallback(false)
        }
    }

    fun buildRequestParams(
        context: Context,
        userId: String = "",
        password: String = "",
        link: String = ""
    ): Pair<String, Map<String, String>> {
        val postURL = buildRequestUrl(context)
        val params = mutableMapOf<String, String>()
        // Empty arguments are left out of the map instead of being sent as empty strings, and
        // LANGUAGE is always added from SessionState.
        if (userId.isNotEmpty()) {
            params["ID"] = userId
        }
        if (password.isNotEmpty()) {
            params["PIN"] = password
        }
        if (link.isNotEmpty()) {
            params["EXPIRABLE_LINK"] = link
        }
        params["LANGUAGE"] = SessionState.language
        return postURL to params
    }

    fun buildRequestUrl(context: Context): String {
        val host = ResourceCache.instance.getSetting("host")
        val protocol = SiteUrlBuilder.protocol
        // For example, an ENV config of prd becomes PRD and gives the bare URL, while any other
        // value, such as sit, adds ENV=UAT as a query parameter.
        val environment = DxUrlBuilder.INSTANCE.readConfigValue(context, "ENV").uppercase(Locale.getDefault())
        val isProduction = environment == "PRD"
        val env = if (isProduction) "" else "UAT"
        // Non-production environments are selected through the ENV query parameter
        return "$protocol://$host/merciClientWS/api/mobile/alms/forgotPassword"
            .let {
                if (env.isNotEmpty()) {
                    Uri.parse(it).buildUpon()
                        .appendQueryParameter("ENV", env).build().toString()
                } else {
                    Uri.parse(it).buildUpon().build().toString()
                }
            }
    }

}
