package com.dalrotia.mdp.webview.a

import android.os.Bundle
import app.auth.AuthData
import app.preferences.AppPreferences
import org.json.JSONObject

/** Small helpers of the web view's bridge: token check, navigation data, consent cookie value. */
object WebViewUtils {

    /** An access token that can be sent: present and not blank. */
    @JvmStatic
    fun isValid(authData: AuthData?): Boolean = !authData?.accessToken.isNullOrBlank()

    /**
     * A page's navigateTo data, {"page": name, ...}: the page name and the other entries as the
     * bundle (strings, with objects and arrays as their JSON text). Malformed JSON throws.
     */
    @JvmStatic
    fun parseBundle(data: String): Pair<String, Bundle> {
        val json = JSONObject(data)
        val bundle = Bundle()
        json.keys().forEach { key -> if (key != "page") bundle.putString(key, json.get(key).toString()) }
        return Pair(json.optString("page"), bundle)
    }

    /**
     * The consent cookie's value: the user's choices of the cookie settings page, one flag per
     * category (the settings keep them as COOKIE_<N>_TOGGLE_STATE).
     */
    @JvmStatic
    fun generateToken(): Any {
        val prefs = AppPreferences.preferences()
        val choices = JSONObject()
        for (n in listOf("ONE", "TWO", "THREE", "FOUR", "FIVE"))
            choices.put(n.lowercase(), prefs.getBoolean("COOKIE_${n}_TOGGLE_STATE", false))
        return choices
    }
}
