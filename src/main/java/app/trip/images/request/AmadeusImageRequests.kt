/*
 * Turns requested image codes into ImageQuery entries, then turns those entries into a numbered
 * parameter map for an image request. buildImageEntries drops codes that are already present;
 * depending on the recent-searches flag, it keeps a single code or splits a "###" pair into
 * country and city. buildRequestParams uses the same flag to pick the transaction,
 * MRecentSearchImages or MGetCityImg, and writes each entry's fields with a 1-based suffix. Both
 * calls need the same flag, since each mode reads different fields.
 */
package app.trip.images.request

import android.content.Context
import android.net.Uri
import app.core.network.ApiRequest.RequestSender
import app.cache.bridge.SessionState
import app.booking.request.SiteUrlBuilder
import app.image.query.ImageQuery
import logging.core.Logger
import java.util.ArrayList
import java.util.HashMap

object AmadeusImageRequests {
    /**
     * The Int keys of imagesRequested are ignored and only the values are used. A failure on one
     * value is logged and the loop goes on with the rest.
     */
    fun buildImageEntries(imagesRequested: HashMap<Int, String>, imagesAlreadyPresent: HashMap<String, String>, isRecentSearches: Boolean): ArrayList<ImageQuery> {
        val amadeusImages: ArrayList<ImageQuery> = ArrayList<ImageQuery>()
        val imageRequestEntrySet: Set<MutableMap.MutableEntry<Int, String>> = imagesRequested.entries
        for ((_, imageRequestValue) in imageRequestEntrySet) {
            try {
                // If this image is already present, skip it.
                if (!imagesAlreadyPresent.isEmpty()) {
                    // A value is matched against the keys of imagesAlreadyPresent, so a code that
                    // is already resolved is not requested again.
                    if (imagesAlreadyPresent.containsKey(imageRequestValue)) {
                        continue
                    }
                }
                // If requesting images through Recent Searches, use only the airport code.
                if (isRecentSearches) {
                    // In this mode the requested value is passed as the constructor's last
                    // argument, and the other five arguments are empty strings.
                    val imageEntry: ImageQuery = ImageQuery("", "", "", "", "", imageRequestValue)
                    amadeusImages.add(imageEntry)
                } else {
                    // Splitting "GB###LON" gives ["GB", "LON"], so index 0 is the country and
                    // index 1 is the city. A value without "###" has no index 1; the exception is
                    // caught below, and that value is skipped.
                    val countryCodeFromValue: String = imageRequestValue.split("###".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    val cityCodeFromValue: String = imageRequestValue.split("###".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    val imageEntry: ImageQuery = ImageQuery()
                    imageEntry.cityCode = cityCodeFromValue
                    imageEntry.countryCode = countryCodeFromValue
                    // Each entry carries the current epoch milliseconds as its date and a fallback
                    // index of "1".
                    imageEntry.date = System.currentTimeMillis().toString()
                    imageEntry.fallbackIndex = "1"
                    amadeusImages.add(imageEntry)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        return amadeusImages
    }

    fun buildRequestParams(context: Context, amadeusImages: ArrayList<ImageQuery>, isRequestForRecentSearch: Boolean): Map<String, Any?>? {
        val requestParameters: HashMap<String, String> = HashMap<String, String>()
        // The base URI is built from the session language and the app version name.
        val imagesBaseUri: Uri = SiteUrlBuilder.buildSiteUri(context, SessionState.getLanguage(), RequestSender.getAppVersionName())
        val imageUriBuilder: Uri.Builder = imagesBaseUri.buildUpon()
        // Determine which service to call based on parameters
        val imagesUri: Uri = if (isRequestForRecentSearch) {
            imageUriBuilder.appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MRecentSearchImages").build()
        } else {
            imageUriBuilder.appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetCityImg").build()
        }
        // Add each image's parameters to the request, numbered from 1.
        var requestCounter: Int = 1
        // For two city entries this gives cityCode_1, countryCode_1, cityCode_2 and countryCode_2,
        // along with the matching fallbackIndex_N and date_N values.
        if (isRequestForRecentSearch) {
            for (requestParams in amadeusImages) {
                requestParameters["airportCode_" + requestCounter] = requestParams.airportCode
                putImageParams(requestParams, requestParameters, requestCounter)
                requestCounter += 1
            }
        } else {
            for (requestParams in amadeusImages) {
                requestParameters["cityCode_" + requestCounter] = requestParams.cityCode
                requestParameters["countryCode_" + requestCounter] = requestParams.countryCode
                putImageParams(requestParams, requestParameters, requestCounter)
                requestCounter += 1
            }
        }
        // This flag is added once for the whole request, in both modes.
        requestParameters["doNotProcessFareData"] = "TRUE"
        // Construct the final requestParams
        val imagesUrl: String = imagesUri.toString()
        return SiteUrlBuilder.buildRequestMap(imagesUrl, requestParameters)
    }

    /**
     * Empty fields are left out rather than sent as blank parameters, so only fields that hold a
     * value reach the request.
     */
    private fun putImageParams(imageQuery: ImageQuery, requestParameters: HashMap<String, String>, counter: Int) {
        if (imageQuery.fallbackIndex.length > 0) {
            requestParameters["fallbackIndex_" + counter] = imageQuery.fallbackIndex
        }
        if (imageQuery.dimension.length > 0) {
            requestParameters["dimension_" + counter] = imageQuery.dimension
        }
        if (imageQuery.date.length > 0) {
            requestParameters["date_" + counter] = imageQuery.date
        }
    }
}
