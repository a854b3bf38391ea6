package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import app.search.model.SearchData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.core.Logger

/** Hands the stored recent searches (JSON list) on as a list; none or unreadable gives an empty list. */
internal class RecentSearchCallback(private val callback: (ArrayList<SearchData>) -> Unit) : (String?) -> Unit {
    override fun invoke(json: String?) {
        val list: ArrayList<SearchData> = try {
            if (json.isNullOrEmpty()) ArrayList()
            else Gson().fromJson(json, object : TypeToken<ArrayList<SearchData>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            Logger.error(e.toString())
            ArrayList()
        }
        callback(list)
    }
}
