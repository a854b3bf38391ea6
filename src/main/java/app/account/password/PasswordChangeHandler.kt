/*
 * Sends a password-confirmation POST request and reports the outcome through a boolean callback.
 * verifyPassword stores the callback and dispatches StartPasswordChange to the store. It then
 * reads the saved user ID, builds the URL and form fields through buildRequestParams and buildUrl,
 * and sends the request with this object as listener. The request tag routes the response:
 * onSuccess parses the JSON body and calls back true only for status "OK", while onError and parse
 * failures call back false. The callback is shared state that verifyPassword must set before any
 * response arrives, and a later call replaces an earlier caller's callback.
 */
package app.account.password

import android.content.Context
import android.net.Uri
import app.loyalty.confirmpassword.view.ConfirmPasswordRequestClient
import app.core.network.ApiRequest
import app.core.network.ApiRequest.RequestKey
import app.core.network.RequestListener
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import app.model.action.account.StartPasswordChange
import app.cache.bridge.SessionState
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.store.appStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import timber.log.Timber
import java.lang.ref.WeakReference

class PasswordChangeHandler : ConfirmPasswordRequestClient, RequestListener {

    /**
     * These tags are matched in onSuccess and onError to tell which request a response belongs to.
     */
    private val confirmPasswordTag = "CONFIRM_PASSWORD_TAG"
    private val validateLinkTag = "VALIDATE_LINK_TAG"
    private lateinit var changePasswordCallBack: (success: Boolean) -> Unit

    override fun verifyPassword(
        password: String,
        context: WeakReference<Context>,
        callback: (success: Boolean) -> Unit
    ) {
        // Stored before sending so the listener methods, which receive no callback argument, can
        // reach it.
        this.changePasswordCallBack = callback
        appStore.dispatch(StartPasswordChange())

        // A missing preference yields an empty string, and buildRequestParams then leaves the ID
        // field out.
        val userId = AppPreferences.getPreferences().getString("USER_ID", "") ?: ""

        // If the context has already been collected, no request is sent and the callback is never
        // invoked.
        context.get()?.let { ctx ->
            val (url, map) = buildRequestParams(
                ctx,
                userId = userId, password = password,
                endPoint = "changePassword"
            )
            // With this object as listener, the result comes back to onSuccess or onError carrying
            // confirmPasswordTag.
            ApiRequest.send(
                mapOf(
                    RequestKey.URL to url,
                    RequestKey.METHOD to "POST",
                    RequestKey.TYPE to "JSON",
                    RequestKey.JSON_PARAM to buildPostString(map),
                    RequestKey.REQ_TAG to confirmPasswordTag
                ), this
            )
        }
    }

    override fun onSuccess(
        reqTag: String, data: String, originalRequest: Map<RequestKey, Any>
    ) {
        try {
            val jsonResponse = data.toJsonObject()

            when (reqTag) {
                confirmPasswordTag -> {
                    // Any other status, including a missing one, reports failure.
                    if (jsonResponse["status"] == "OK") {
                        changePasswordCallBack(true)
                    } else {
                        changePasswordCallBack(false)
                    }

                }

                validateLinkTag -> {
                    // The status is read, but no further action is taken for this request
                    if (jsonResponse["status"] == "OK") {

                    }
                }

            }
        } catch (ex: Exception) {
            // Reached when parsing fails, and also when the callback itself throws; in that case
            // the caller can be notified a second time with false.
            changePasswordCallBack(false)
        }
    }

    override fun onError(
        reqTag: String, error: String, originalRequest: Map<RequestKey, Any>
    ) {
        when (reqTag) {
            confirmPasswordTag -> {
                Timber.d("Unable to update password")
                changePasswordCallBack(false)
            }
            validateLinkTag -> {
            }
        }
    }

    fun buildUrl(context: Context, endPoint: String): String {
        val host = ResourceCache.getString("host")
        val mode = SiteUrlBuilder.protocol
        // The value is upper-cased, so "prd" also counts as production; every other value selects
        // UAT.
        val modeType = DxUrlBuilder.INSTANCE.readConfigValue(context, "ENV").toUpperCase()
        val modeWs: String = if (modeType != "PRD") {
            "UAT"
        } else {
            ""
        }

        // For a non-PRD environment, ENV=UAT is appended as a query parameter to this path; for
        // PRD, the path is returned without a query.
        val siteUrl = "$mode://$host/merciClientWS/api/mobile/alms/$endPoint"
        return if (modeWs != "") {
            Uri.parse(siteUrl).buildUpon()
                .appendQueryParameter("ENV", modeWs)
                .build().toString()
        } else {
            Uri.parse(siteUrl).buildUpon()
                .build().toString()
        }
    }

    fun buildRequestParams(
        context: Context, userId: String = "",
        password: String = "", link: String = "",
        endPoint: String = ""
    ): Pair<String, Map<String, String>> {
        val urlStr = buildUrl(context, endPoint)
        // Each field is added only when its argument is non-empty, while LANGUAGE is always added;
        // verifyPassword's call therefore produces ID, PIN and LANGUAGE, or only PIN and LANGUAGE
        // when no user ID is stored.
        return Pair(urlStr, mutableMapOf<String, String>().apply {
            if (userId.isNotEmpty()) put("ID", userId)
            if (password.isNotEmpty()) put("PIN", password)
            if (link.isNotEmpty()) put("EXPIRABLE_LINK", link)
            put("LANGUAGE", SessionState.getLanguage())
        })
    }
}
