package com.dalrotia.mdp.uiKitCommon.imagemanager.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.trip.images.TripImageResolver
import app.trip.images.json.ImageUrlParser
import app.trip.images.request.AmadeusImageRequests
import logging.core.Logger

/**
 * Downloads the destination pictures asked for in the extra "imagesRequested" (index -> code).
 * Airport codes (recent searches, extra "isForRecent", or codes without "###") go to
 * MRecentSearchImages, "COUNTRY###CITY" codes to MGetCityImg. The URLs found are added to
 * TripImageResolver.drawableNames and published, index -> URL, on TripImageResolver.imagesSubject.
 */
class DestinationImageIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val requested = intent.getSerializableExtra("imagesRequested") as? HashMap<Int, String> ?: return
        requestImages(this, requested, intent.getBooleanExtra("isForRecent", false))
    }

    companion object {
        /** Sends one image request for the codes not resolved yet; returns false when there is nothing to ask for. */
        @JvmStatic
        fun requestImages(context: Context, requested: HashMap<Int, String>, isForRecent: Boolean): Boolean {
            val byAirport = isForRecent || requested.values.none { it.contains("###") }
            val present = HashMap(TripImageResolver.drawableNames)
            val queries = AmadeusImageRequests.buildImageEntries(requested, present, byAirport)
            if (queries.isEmpty()) return false
            val request = AmadeusImageRequests.buildRequestParams(context, queries, byAirport) ?: return false
            val send = mapOf(
                ApiRequest.RequestKey.TYPE to "FORM",
                ApiRequest.RequestKey.METHOD to "POST",
                ApiRequest.RequestKey.URL to request["REQ_URL"].toString(),
                ApiRequest.RequestKey.POST_PARAM to (request["REQ_PARAMS"] ?: HashMap<String, String>()),
                ApiRequest.RequestKey.REQ_TAG to if (byAirport) "MRecentSearchImages" else "MGetCityImg"
            )
            ApiRequest.send(send, ImageReplyListener(requested, byAirport))
            return true
        }
    }

    private class ImageReplyListener(
        private val requested: HashMap<Int, String>,
        private val byAirport: Boolean
    ) : RequestListener {
        override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
            val urls = ImageUrlParser.parseImageUrls(data, byAirport)
            if (urls.isEmpty()) return
            TripImageResolver.drawableNames = TripImageResolver.drawableNames + urls
            val byIndex = HashMap<Int, String>()
            for ((index, code) in requested) {
                urls[code.uppercase()]?.let { byIndex[index] = it }
            }
            TripImageResolver.imagesSubject.onNext(byIndex)
        }

        override fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
            Logger.logError("Destination images failed: $error")
        }
    }
}
