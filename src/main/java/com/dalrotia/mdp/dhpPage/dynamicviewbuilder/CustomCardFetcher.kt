package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import core.app.base.common.storage.DataStore
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Keeps the rule engine's chosen cards and builds the home cards from them: the executable
 * outputs go to pref DATA_JSON_STRNG and to FILTERED_RESULT_JSON as {"data":[card, ...]}, then the
 * cards are loaded and published (CardsUpdatedEvent).
 */
object CustomCardFetcher {
    /** The screen the dynamic home cards were started from (set by DynamicViewBuilder). */
    var contextRef: WeakReference<Context>? = null

    fun saveRuleOutputs(outputs: ArrayList<RuleEngineOutput>) {
        val data = JSONArray()
        outputs.filter { it.shouldExecute }.forEach { data.put(it.ruleEngineOutput) }
        val json = JSONObject().put("data", data).toString()
        CardUtils.savePreference("DATA_JSON_STRNG", json)
        DataStore.eventBus.save("FILTERED_RESULT_JSON", json) {
            contextRef?.get()?.let { fetchCustomCards(it) }
        }
    }

    fun fetchCustomCards(context: Context) {
        CustomCardManager.loadCustomCards(null, context, CardsEventPublisher.INSTANCE)
    }

    fun reportError(message: String) {
        Logger.error(message)
    }
}
