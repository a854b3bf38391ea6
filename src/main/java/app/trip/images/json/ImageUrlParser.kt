/*
 * Extracts one image URL per entry from a JSON booking response. For recent searches the images
 * object is read from data.booking.images.requestParam.images, and otherwise from
 * data.booking.cityimg.requestParam.images. Each entry contributes the first URL listed under its
 * "900x600" size, and entries marked default or lacking urls are skipped. A JSONException anywhere
 * stops the walk and is logged, and the map built so far is returned.
 */
package app.trip.images.json

import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

object ImageUrlParser {
    fun parseImageUrls(data: String, isRecentSearches: Boolean): HashMap<String, String> {
        val imagesRetrieved: HashMap<String, String> = HashMap<String, String>()
        try {
            val jsonObject: JSONObject
            jsonObject = if (isRecentSearches) {
                JSONObject(data).getJSONObject("data").getJSONObject("booking").getJSONObject("images").getJSONObject("requestParam").getJSONObject("images")
            } else {
                JSONObject(data).getJSONObject("data").getJSONObject("booking").getJSONObject("cityimg").getJSONObject("requestParam").getJSONObject("images")
            }
            val imageObjectKeys: Iterator<String> = jsonObject.keys()
            var imageKey: String
            while (imageObjectKeys.hasNext()) {
                imageKey = imageObjectKeys.next()
                val imageObject: JSONObject = jsonObject.getJSONObject(imageKey)
                // getBoolean throws if "default" is missing or is not a boolean, which ends
                // parsing for all remaining entries.
                if (imageObject.getBoolean("default")) {
                    continue
                }
                if (!imageObject.has("urls")) {
                    continue
                }
                val imageUrls: JSONObject = imageObject.getJSONObject("urls")
                val urlKeys: Iterator<String> = imageUrls.keys()
                while (urlKeys.hasNext()) {
                    val urlKey: String = urlKeys.next()
                    // The size key is matched without regard to case, so "900X600" is accepted
                    // too.
                    if (!urlKey.equals("900x600", ignoreCase = true)) {
                        continue
                    }
                    // getString(0) throws on an empty array, which also aborts the remaining
                    // entries.
                    val urlValues: JSONArray = imageUrls.getJSONArray(urlKey)
                    if (isRecentSearches) {
                        // Recent search keys hold a "###"-separated pair; the second part is the key used here.
                        imagesRetrieved.put(imageKey.split("###")[1], urlValues.getString(0))
                    } else {
                        // Outside recent searches, the full entry key is stored unchanged.
                        imagesRetrieved.put(imageKey, urlValues.getString(0))
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.logException(e)
        }
        return imagesRetrieved
    }
}
