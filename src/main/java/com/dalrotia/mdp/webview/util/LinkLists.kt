package com.dalrotia.mdp.webview.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The URL parts of a link list asset: a JSON array of strings, or an object whose first array
 * holds them. No text or bad JSON gives an empty set.
 */
fun parseLinks(json: String?): HashSet<String> {
    val links = HashSet<String>()
    if (json.isNullOrBlank()) return links
    try {
        val trimmed = json.trim()
        val array = if (trimmed.startsWith("[")) JSONArray(trimmed)
        else JSONObject(trimmed).let { o -> o.names()?.let { o.optJSONArray(it.getString(0)) } } ?: JSONArray()
        for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotEmpty() }?.let { links.add(it) }
    } catch (e: JSONException) {
        logging.core.Logger.error(e.toString())
    }
    return links
}
