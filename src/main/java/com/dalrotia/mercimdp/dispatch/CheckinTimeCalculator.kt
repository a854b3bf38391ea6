package com.dalrotia.mercimdp.dispatch

import org.json.JSONArray
import java.util.Date

/**
 * When online check-in opens for each bound of a booking: its GMT departure ("beginDateTimeGMT",
 * epoch ms) less the opening offset of the "checkinWindow" parameter (hours, "open|close"). Only
 * openings still ahead of now are given, each with the bound's destination city.
 */
class CheckinTimeCalculator private constructor() {

    fun calculate(tripJson: String, now: Date, window: String): List<Pair<Long, String>> {
        val openHours = window.split("|")[0].trim().toDoubleOrNull() ?: return emptyList()
        val bounds = JSONArray(tripJson)
        val openings = ArrayList<Pair<Long, String>>()
        for (i in 0 until bounds.length()) {
            val bound = bounds.optJSONObject(i) ?: continue
            val departure = bound.optLong("beginDateTimeGMT")
            val opensAt = departure - (openHours * 3600000).toLong()
            if (departure > 0 && opensAt > now.time) {
                openings.add(Pair(opensAt, bound.optString("eloc").substringBefore("(").trim()))
            }
        }
        return openings
    }

    companion object {
        val instance = CheckinTimeCalculator()
    }
}
