package com.dalrotia.mdp.webview

import core.app.base.common.storage.DataStore
import org.json.JSONArray

/**
 * Stores the trips a page handed over (sendTripData) under DB_TRIPLIST, given what is stored
 * there: [allTrips] is the page's list under [key] ([trips]) wrapped as the app keeps trip lists.
 * A page that sends the stored list again changes nothing.
 */
class TripListSaver(
    private val allTrips: JSONArray,
    private val trips: JSONArray,
    private val key: String,
    private val manager: WebViewManager,
    private val raw: String
) : (String?) -> Unit {
    override fun invoke(stored: String?) {
        val list = allTrips.toString()
        if (list != stored) DataStore.save("DB_TRIPLIST", list)
    }
}
