package app.trips2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Hands the stored trip list (DB_TRIPLIST) to the caller: true with the list when one is stored,
 * false with "" when nothing is stored yet.
 */
class LoadTripsCallback(
    private val callback: (Boolean, String) -> Unit,
    private val isAirlineApp: Boolean
) : (String?) -> Unit {
    override fun invoke(stored: String?) {
        callback(!stored.isNullOrEmpty(), stored ?: "")
    }
}

/**
 * Reads the stored list again after a refresh has been started or has failed, so the trips on
 * screen match what is stored: the callback always gets true and the stored list ("" for none).
 */
class ClearTripsCallback(
    private val callback: (Boolean, String) -> Unit,
    private val isAirlineApp: Boolean
) : (String?) -> Unit {
    override fun invoke(stored: String?) {
        callback(true, stored ?: "")
    }
}

/**
 * Merges one booking from a trip-refresh reply (data.booking.mytrips.requestParam.newTripList)
 * into the stored list and saves it. The callback gets true and the saved list, or false when
 * the reply holds no legs of [bookingRef] or cannot be read.
 */
class StoreTripCallback(
    private val data: String,
    private val bookingRef: String,
    private val callback: (Boolean, String) -> Unit
) : (String?) -> Unit {
    override fun invoke(stored: String?) {
        val merged: String
        try {
            val newTripList: JSONArray = JSONObject(data).getJSONObject("data").getJSONObject("booking")
                .getJSONObject("mytrips").getJSONObject("requestParam").getJSONArray("newTripList")
            var found = false
            for (i in 0 until newTripList.length()) {
                val legs = newTripList.optJSONArray(i) ?: continue
                val first = legs.optJSONObject(0) ?: continue
                if (first.optString("recLoc").equals(bookingRef, ignoreCase = true)) found = true
            }
            if (!found) {
                callback(false, "")
                return
            }
            val storedList = if (stored.isNullOrEmpty()) JSONObject() else JSONObject(stored)
            TripListStore.mergeTrips(newTripList, storedList, false)
            merged = storedList.toString()
        } catch (e: Exception) {
            callback(false, "")
            return
        }
        TripListStore.saveTripList(merged) { callback(it != null && it >= 0, merged) }
    }
}
