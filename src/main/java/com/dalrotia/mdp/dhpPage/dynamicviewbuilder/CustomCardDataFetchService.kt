/*
 * Fetches one custom card's data in the background and caches the response. `enqueue` packs the
 * URL, card id and base facts map into an Intent. `onHandleWork` reads them back and posts the
 * base facts as a JSON body through `RequestSender`, with this service as listener. The id, URL
 * and map ride along as body params, so `onSuccess` gets them back with the response.
 * `handleDealResponse` then records the id in the "storedDHPCustomCard" preference set and stores
 * a JSON wrapper of URL, base facts, raw data and timestamp in the `DataStore` cache under that
 * id.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.core.network.RequestListener
import app.core.network.ApiRequest.RequestKey
import app.core.network.ApiRequest.RequestSender
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.boardingpass.json.DealParser
import org.json.JSONObject
import timber.log.Timber

class CustomCardDataFetchService : JobIntentService(), RequestListener {

    companion object {
        private const val TAG = "CustomCardFetchService"
        /**
         * The shown code never changes this value, so every `enqueue` uses the same job id.
         */
        private var jobIdValue = 777
        fun jobId() = jobIdValue

        fun enqueue(
            url: String,
            cardIdToReturn: String,
            baseFactsMap: HashMap<String, String>?,
            context: Context
        ) {
            val intent = Intent(context, CustomCardDataFetchService::class.java)
            intent.putExtra("basefactsMap", baseFactsMap)
            intent.putExtra("url", url)
            intent.putExtra("id", cardIdToReturn)
            JobIntentService.enqueueWork(context, CustomCardDataFetchService::class.java, jobId(), intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // A missing extra and one that is not a `HashMap` both become an empty map, so later steps
        // never see null.
        val basefactsMap = if (intent.getSerializableExtra("basefactsMap") != null)
            (intent.getSerializableExtra("basefactsMap") as? HashMap<String, String> ?: hashMapOf())
        else
            hashMapOf()

        val url = intent.getStringExtra("url") ?: ""
        val cardIdToReturn = intent.getStringExtra("id") ?: ""

        // With an empty URL nothing is sent, so no response and no cache write follow.
        if (url.isNotEmpty()) {
            val reqPair = buildDealRequest(url, basefactsMap)
            val requestUrl = reqPair.first
            val jsonRequest = reqPair.second
            // These params are handed back as `originalRequest` in `onSuccess`;
            // `handleDealResponse` reads id, URL and map from them instead of from service fields.
            val bodyParamMap = buildBodyParams(cardIdToReturn, url, basefactsMap)

            Timber.d(requestUrl)

            RequestSender.send(
                mapOf(
                    RequestKey.TYPE to "JSON",
                    RequestKey.METHOD to "POST",
                    RequestKey.URL to requestUrl,
                    RequestKey.JSON_PARAM to jsonRequest,
                    RequestKey.REQ_TAG to "DHP_DEAL_REQ",
                    RequestKey.BODY_PARAM to bodyParamMap
                ), this
            )
        }
    }

    private fun buildDealRequest(url: String, basefactsMap: HashMap<String, String>): Pair<String, JSONObject> {
        // Each base fact becomes a string field of the body, e.g. a map a→1 gives {"a":"1"}.
        val json = JSONObject(basefactsMap as Map<*, *>)
        return Pair(url, json)
    }

    private fun buildBodyParams(cardIdToReturn: String, url: String, baseFactsMap: HashMap<String, String>): Map<String, Any> {
        return mapOf(
            "CARD_ID" to cardIdToReturn,
            "CARD_URL" to url,
            "BASEFACTS_MAP" to baseFactsMap
        )
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        // Only the "DHP_DEAL_REQ" tag is handled; responses with any other tag are ignored.
        when (reqTag) {
            "DHP_DEAL_REQ" -> handleDealResponse(originalRequest, data)
        }
    }

    fun handleDealResponse(properties: Map<RequestKey, Any>, data: String) {
        val bodyParams = properties[RequestKey.BODY_PARAM] as Map<String, Any>
        val cardIdToReturn = bodyParams["CARD_ID"] as String
        val url = bodyParams["CARD_URL"] as String
        val baseFactsMap = bodyParams["BASEFACTS_MAP"] as Map<String, String>

        // Nothing is stored unless the data passes `DealParser`'s check and id, URL and map are
        // all non-empty, so a card with no base facts is never cached.
        if (DealParser.hasOnlyNonEmptyObjects(data) && url.isNotEmpty() && cardIdToReturn.isNotEmpty() && baseFactsMap.isNotEmpty()) {
            val jsonObj = buildStorageJson(url, baseFactsMap, data)

            // The set returned by SharedPreferences must not be modified in place, so work on a copy
            val keys = HashSet(AppPreferences.preferences().getStringSet("storedDHPCustomCard", HashSet<String>()))
            // The id is stored exactly as received; `CustomCardManager.clearStaleCards` compares
            // these entries with its `activeKeys`.
            val customCardKeyForStorage = cardIdToReturn
            keys.add(customCardKeyForStorage)
            val editor = AppPreferences.preferences().edit()
            editor.putStringSet("storedDHPCustomCard", keys)
            // `commit` writes synchronously, so the key set is saved before the cache store below
            // runs.
            editor.commit()

            // The cache entry uses the same key just added to the preference set, which lets
            // stale-card cleanup find it later.
            DataStore.cacheEditor.store(
                cardIdToReturn, jsonObj,
                CustomCardRefreshAction(this)
            )

        }
    }

    /**
     * Result looks like {"url":…,"basefacts":{…},"data":"…","lastUpdated":millis}; `data` stays a
     * raw string, and `basefacts` is left out when null.
     */
    fun buildStorageJson(url: String, basefacts: Map<String, String>?, data: String): String {
        val jsonObj = JSONObject()
        jsonObj.put("url", url)
        if (basefacts != null) {
            jsonObj.put("basefacts", JSONObject(basefacts))
        }
        jsonObj.put("data", data)
        jsonObj.put("lastUpdated", System.currentTimeMillis())
        return jsonObj.toString()
    }

    /**
     * A failed request is only logged; nothing is cached or retried here.
     */
    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        Timber.e(error)
    }
}
