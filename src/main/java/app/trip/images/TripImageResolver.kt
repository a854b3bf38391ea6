/*
 * Builds a lookup key for the arrival of a trip, a segment or the first departed boarding pass:
 * either an uppercase airport code, or an uppercase country code and city code joined by "###".
 * Each public function first checks for a bundled drawable named after the lowercased airport code
 * and returns the marker "drawableExists" when one is found. Otherwise it looks the key up in the
 * shared drawableNames map and returns "drawableDoesNotExist" when that map is empty or has
 * nothing usable for the key. The map has to be filled before any call can return a mapped value.
 */
package app.trip.images

import android.content.Context
import android.text.TextUtils
import app.util.getDrawable
import app.checkin.model.BoardingPassData
import trip.model.TripObject
import trip.model.TripSegment
import io.reactivex.subjects.PublishSubject
import logging.core.Logger
import java.util.HashMap
import java.util.Locale

object TripImageResolver {
    /**
     * Maps lookup keys, such as an uppercase airport code or a "COUNTRY###CITY" pair, to the value
     * returned for them. Every resolve function reads it, and because it is a var it can be
     * replaced as a whole.
     */
    var drawableNames: Map<String, String> = HashMap()
    val imagesSubject: PublishSubject<Map<Int, String>> = PublishSubject.create()

    fun resolveTripDrawable(context: Context, tripData: TripObject, isAirportCode: Boolean = true): String {
         var resolvedName: String? = null
        if (isAirportCode) {
            resolvedName = tripData.arrAirportIATA!!.toUpperCase()
        } else {
            resolvedName = tripData.arrCountryIATA!!.toUpperCase() + "###" + tripData.arrCityIATA!!.toUpperCase()
        }
        // The local drawable check always uses the arrival airport, even when the key was built
        // from country and city; for arrAirportIATA "LHR" it looks for a drawable named "lhr".
        val drawableName: String = tripData.arrAirportIATA!!.toLowerCase(Locale.ROOT)
        val drawable = drawableName.getDrawable(context)
        // A local drawable wins over the map, and an empty map skips the lookup entirely.
        if (drawable != null) return "drawableExists" else if (!drawableNames.isEmpty()) {
            return lookupDrawable(resolvedName!!)
        }
        return "drawableDoesNotExist"
    }

    fun resolveSegmentDrawable(context: Context, segmentData: TripSegment, isAirportCode: Boolean): String {
         var resolvedName: String? = null
        // A segment without an airport code falls back to its city code for both the key and the
        // drawable name.
        val fallbackIfNoAirportPassed: String? = segmentData.airportCode ?: segmentData.cityCode
        if (isAirportCode) {
            resolvedName = fallbackIfNoAirportPassed!!.toUpperCase()
        } else {
            resolvedName = fallbackIfNoAirportPassed!!.toUpperCase() + "###" + fallbackIfNoAirportPassed.toUpperCase()
        }
        val drawableName: String = fallbackIfNoAirportPassed.toLowerCase(Locale.ROOT)
        val drawable = drawableName.getDrawable(context)
        if (drawable != null) return "drawableExists" else if (!drawableNames.isEmpty()) {
            return lookupDrawable(resolvedName!!)
        }
        return "drawableDoesNotExist"
    }

    fun resolveCurrentDrawable(context: Context, departedFlights: ArrayList<BoardingPassData>, isAirportCode: Boolean = true): String {
        // With no departed flight there is nothing to resolve.
        if (departedFlights.isEmpty()) return "drawableDoesNotExist"
        // Only the first boarding pass in the list is used; any others are ignored.
        val currentFlight: BoardingPassData = departedFlights[0]
        var resolvedName: String? = ""
        if (departedFlights.size > 0) {
            if (isAirportCode) {
                if (currentFlight.destination != null) {
                    resolvedName = currentFlight.destination!!.toUpperCase()
                }
            } else {
                try {
                    if (currentFlight.destinationCountryCode != null && currentFlight.destinationCityCode != null) {
                        resolvedName = currentFlight.destinationCountryCode.toString().toUpperCase() + "###" + currentFlight.destinationCityCode.toString().toUpperCase()
                    }
                } catch (e: Exception) {
                    // If building the country and city key fails, the error is logged and the key
                    // keeps the value it had before.
                    Logger.logError(e.toString())
                }
            }
        }
        val fallbackIfNoAirportPassed: String = currentFlight.destination!!.toLowerCase(Locale.ROOT)
        val drawable = fallbackIfNoAirportPassed.getDrawable(context)
        if (drawable != null) return "drawableExists" else if (!drawableNames.isEmpty()) {
            return lookupDrawable(resolvedName!!)
        }
        return "drawableDoesNotExist"
    }

    /**
     * TextUtils.isEmpty is true both for a missing key and for an empty value, so both give
     * "drawableDoesNotExist"; with {"LHR" to "x"}, looking up "LHR" returns "x".
     */
    private fun lookupDrawable(codeToUse: String): String {
        return if (TextUtils.isEmpty(drawableNames.get(codeToUse))) {
            "drawableDoesNotExist"

        } else drawableNames.getValue(codeToUse)
    }

}
