package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.core.Logger
import java.lang.reflect.Type

/** The rule engine's chosen cards as Gson reads them ({"data":[...]}). */
internal class FilteredResultsType : TypeToken<RuleEngineOutputDataList>()

/**
 * Reads the chosen cards published under FILTERED_RESULT_JSON, or the stored ones when nothing was
 * published, and hands them on; no cards or unreadable JSON hands on nothing.
 */
internal class FilteredResultCallback(
    private val type: Type,
    private val storedJson: String,
    private val callback: (RuleEngineOutputDataList) -> Unit
) : (String?) -> Unit {
    override fun invoke(published: String?) {
        val json = if (published.isNullOrEmpty()) storedJson else published
        if (json.isEmpty()) return
        try {
            Gson().fromJson<RuleEngineOutputDataList>(json, type)?.takeIf { it.data != null }?.let(callback)
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }
}
