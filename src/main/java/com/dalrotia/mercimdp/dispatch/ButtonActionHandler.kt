package com.dalrotia.mercimdp.dispatch

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.shared.core.chatbot.ChatbotRegistry
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.font.util.TextViewStyler
import app.util.DrawableLoader
import app.util.toBoolean
import app.encryption.KeyFetchManager
import app.cache.bridge.SessionState
import app.flow.button.CustomButton
import app.checkin.listener.StringCallback
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.trips.UpcomingTripStore
import com.dalrotia.mercimdp.activities.MainActivity
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Handles button click events and routes to the appropriate page.
 *
 * For special button types (custom, view profile, chatbot) delegates to
 * [handleSpecialButton]. For standard navigation buttons, maps the flow
 * type prefix to a fragment destination via [navigateTo].
 */
class ButtonActionHandler(internal val activity: AppCompatActivity) :
    StringCallback {

    /**
     * Main entry point for button click events.
     *
     * Filters special flow types (CUSTOM, VIEWPROFILE, CHATBOT) and delegates
     * them to [handleSpecialButton]. Remaining types are routed by matching the
     * flow type prefix to a fragment destination.
     */
    @JvmOverloads
    fun onButtonClick(
        customButton: CustomButton,
        properties: HashMap<String, Any> = HashMap(),
        extras: Bundle? = null
    ) {
        // contains() matches anywhere in the flow type, but handleSpecialButton tests with
        // startsWith. So a type like "X_CHATBOT" is kept off the normal routing and then does
        // nothing at all.
        if (customButton.flowType.toString().contains("CUSTOM") ||
            customButton.flowType.toString().contains("VIEWPROFILE") ||
            customButton.flowType.toString().contains("CHATBOT")
        ) {
            handleSpecialButton(customButton, properties)
            return
        }
        routeButton(customButton, properties, extras)
    }

    override fun onTagEnter(tag: String) {
        // Not used in ButtonActionHandler
    }

    override fun onTagExit(tag: String) {
        // Not used in ButtonActionHandler
    }
    /**
     * Maps the button's flow type to a concrete navigation action.
     *
     * Prepares [extras] with back-navigation info then dispatches to the
     * matching internal navigate helper for each recognised flow type prefix.
     */
    private fun routeButton(
        button: CustomButton,
        properties: HashMap<String, Any>,
        extras: Bundle?
    ) {
        val flowType = button.flowType.toString()
        // A missing key gives the string "null", which is what gets converted here.
        val addToBackStack: Boolean = properties["ADD_TO_BACKSTACK"].toString().toBoolean()
        // Priority 5 and up, like an explicit back-stack request, makes the target show a back
        // control.
        val more = if (button.priority > 4) "MORE" else ""
        var updatedExtras: Bundle? = null
        if (more == "MORE" || addToBackStack) {
            updatedExtras = bundleOf("DISPLAY_BACK" to true)
        }
        if (extras != null) {
            when {
                updatedExtras == null -> {
                    // With no back flag, the caller's own bundle object is passed on as-is.
                    updatedExtras = extras
                }
                updatedExtras != null -> {
                    // putAll overwrites on key clashes, so a DISPLAY_BACK from the caller replaces
                    // the one set here.
                    updatedExtras.putAll(extras)
                }
            }
        }
        when {
            // Prefixes are tried in order and none is a prefix of another. An unmatched flow type
            // navigates nowhere but still marks the button selected.
            flowType.startsWith("BOOKFLIGHT") -> {
                navigateTo("SearchPageFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("HOME") -> {
                navigateTo("HomePageFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("RETRIEVE") -> {
                navigateTo("TripPageFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("CHECKIN_HOME") -> {
                navigateTo("CheckInPageFragmentRoute", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("FLIFO") -> {
                navigateTo("FlightInfoFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("TIMETABLE") -> {
                navigateTo("TimeTableFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("BOARDINGPASS") -> {
                navigateTo("BoardingPassFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("MORE") -> {
                navigateTo("MorePageFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("SETTING") -> {
                navigateTo("SettingFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("LOGIN") -> {
                navigateTo("LoginFragment", properties, updatedExtras, addToBackStack)
            }
            flowType.startsWith("LOGOUT") -> {
                // Login state is cleared before the login page is shown.
                logout()
                navigateTo("LoginFragment", properties, updatedExtras, addToBackStack)
            }
        }
        (activity as MainActivity).selectCustomButton(button)
    }
    /**
     * Handles buttons whose flow type indicates a special action:
     * open an external flow/URL, view profile, or show chatbot.
     */
    private fun handleSpecialButton(
        button: CustomButton,
        properties: HashMap<String, Any>
    ) {
        val flowType = button.flowType.toString()
        when {
            flowType.startsWith("CUSTOM") -> {
                openFlow(button.action.toString(), button.actionData.toString(), button.label.toString())
            }
            flowType.startsWith("VIEWPROFILE") -> {
                AppUtils.openViewProfile(activity, button.label.toString())
            }
            flowType.startsWith("CHATBOT") -> try {
                Navigator.navigate(
                    Navigator.route("webView"),
                    buildChatbotRequest(button)
                )
            } catch (e: JSONException) {
                Logger.error(e.toString())
            }
        }
    }
    /**
     * Parses the JSON action data, resolves the navigation flow,
     * and opens the URL through [openWebViewPage].
     */
    private fun openFlow(action: String, actionData: String, title: String) {
        var url: String
        var navigation: String
        try {
            // Invalid JSON or a missing "url" throws into the catch below, and nothing is opened.
            val json = JSONObject(actionData)
            url = json.getString("url")
            navigation = JSONObject(actionData).optString("navigation")
            var type = ""
            if (navigation.isNotEmpty()) {
                when (navigation) {
                    "check-in" -> {
                        // Check-in only proceeds when this package matches the session's.
                        // Otherwise nothing opens and nothing is logged.
                        if (activity.packageName == SessionState.packageName) {
                            KeyFetchManager.INSTANCE.checkKey(
                                activity.packageName ?: "com.dalrotia.mdp"
                            ) { response ->
                                // KeyFetchManager answers true also after an error, which it logs.
                                if (response) {
                                    // url is reassigned inside the callback, so the page opens
                                    // with the ENC parameters only once the key check answers.
                                    type = flowCodeOf(navigation)
                                    url = onlyAppendEncryptedKey(url, navigation)
                                    action.let { openWebViewPage(it, title, url, type) }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any navigation other than "booking" or "check-in" opens with an empty
                        // type.
                        type = flowCodeOf(navigation)
                        action.let { openWebViewPage(it, title, url, type) }
                    }
                }
            } else {
                action.let { openWebViewPage(it, title, url, type) }
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }

    /** Maps a navigation string to its flow code, or empty if unknown. */
    private fun flowCodeOf(navigation: String): String = when (navigation) {
        "booking" -> "DDS"
        "check-in" -> "SSCI"
        else -> ""
    }
    /**
     * Opens the URL in the WebView screen when the action is "openURLInner";
     * otherwise hands it to [DrawableLoader.loadImage] with the primary color.
     */
    private fun openWebViewPage(
        action: String,
        title: String,
        url: String,
        type: String
    ) {
        when {
            // Every action except "openURLInner", including an empty one, goes to loadImage
            // instead of the WebView.
            action != "openURLInner" -> {
                DrawableLoader.loadImage(activity, url, TextViewStyler.parseColor("primaryColor"))
            }
            else -> {
                // A weak reference does not by itself keep the activity alive while the request is
                // pending.
                val request = WebViewRequest(WeakReference(activity))
                request.extras["bundle"] = bundleOf("WV_TITLE" to title, "WV_REQ_URL" to url, "WV_TYPE" to type)
                Navigator.navigate(Navigator.route("webView"), request)
            }
        }
    }

    /**
     * Appends encryption parameters to the URL when the flow
     * is "check-in".
     */
    private fun onlyAppendEncryptedKey(url: String, type: String?): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        if (type == "check-in") {
            uriBuilder.appendQueryParameter(
                "ENC",
                AppPreferences.preferences.getString("ENCRYPTION", "")
            )
            uriBuilder.appendQueryParameter("ENCT", "2")
        }
        return uriBuilder.toString()
    }

    /**
     * Builds a [WebViewRequest] for the chatbot button,
     * calling [ProfileFetcher.fetchProfiles] when the user is logged in.
     *
     * @return WebViewRequest for the chatbot WebView screen
     */
    private fun buildChatbotRequest(button: CustomButton): WebViewRequest {
        val data = button.actionData.toString()
        val title = button.label.toString()
        // Unlike openFlow, bad JSON or a missing "url" is not caught here; handleSpecialButton
        // catches and logs it.
        val url: String = JSONObject(data).getString("url")
        val request = WebViewRequest(WeakReference(activity))
        if (SessionState.isLoggedIn) {
            // Started before the request is built. Nothing here waits for its result.
            ProfileFetcher.INSTANCE.fetchProfiles()
        }
        val pluginList = ChatbotRegistry.instance.plugins
        val bundle =
            bundleOf("WV_TITLE" to title, "WV_REQ_URL" to url, "WV_TYPE" to "CHATBOT", "WV_SOURCE" to "CHATBOT")
        // Plugins travel inside the same bundle that the WebView screen reads under "bundle".
        bundle.putParcelableArrayList("WV_LIST_OF_PLUGINS", pluginList)
        request.extras["bundle"] = bundle
        return request
    }

    /**
     * Navigates to a target fragment.
     *
     * When [addToBackStack] is true, navigates to [path] alone; otherwise
     * navigates along LaunchActivity, MainActivity and [path].
     */
    private fun navigateTo(path: String, properties: HashMap<String, Any>, extras: Bundle?, addToBackStack: Boolean) {
        // true pushes only the target route. false rebuilds the chain from LaunchActivity, so the
        // target opens on a fresh stack.
        if (addToBackStack) {
            Navigator.navigate(
                Navigator.route(path),
                activity, properties, extras
            )
        } else {
            Navigator.navigate(
                listOf("LaunchActivity", "MainActivity", path),
                activity, properties, extras
            )
        }
    }

    /**
     * Logs the user out: resets the login state, stores it under "login"
     * and passes the user profiles table to [DataStore.clear].
     */
    fun logout() {
        SessionState.isLoggedIn = false
        // Written after the flag is reset, so the stored value is always "false".
        UpcomingTripStore.putPreference("login", SessionState.isLoggedIn.toString())
        // This handler is passed along so the clear result can be reported back to it.
        DataStore.clear("DB_USERPROFILES", ProfileResponseAction(this))
    }
}
