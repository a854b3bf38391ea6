package com.app.mobile.store.feature.mapper

import app.mobile.core.feature.store.actions.PostMessageEvent
import com.app.core.profile.state.header.ProfileData
import org.json.JSONException
import org.json.JSONObject
import org.rekotlin.Action

/**
 * Web view header slice: read from pageData.header of a page's posted message (id, title, back
 * and cancel buttons); a message without a header leaves the slice as it is.
 */
object HeaderMapper {
    @JvmStatic
    fun reduce(action: Action, state: ProfileData?): ProfileData? {
        if (action !is PostMessageEvent) return state
        val pageData = try {
            JSONObject(action.message).optJSONObject("pageData")
        } catch (e: JSONException) {
            null
        } ?: return state
        val header = pageData.optJSONObject("header") ?: return state
        return ProfileData(
            type = header.optString("id", ""),
            cached = pageData.optBoolean("cached", false),
            title = if (header.has("title")) header.optString("title") else null,
            subtitle = if (header.optBoolean("backButtonForApp", false)) "back" else "",
            source = if (header.optBoolean("cancelButtonForApp", false)) "cancel" else ""
        )
    }
}
