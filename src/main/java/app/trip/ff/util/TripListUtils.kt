package app.trip.ff.util

import app.cache.card.FlightParamKeys
import app.checkin.model.BoardingPassData
import app.checkin.model.FlightID
import app.checkin.form.CheckinObject
import trip.model.TripObject

/**
 * Keys are positions in this list. Trips without an arrival code are skipped, so keys can have
 * gaps, e.g. {0, 2} for three trips.
 */
fun List<TripObject>.getImageRequests(): HashMap<Int, String> {
    val map = HashMap<Int, String>()
    forEachIndexed { index, trip ->
        trip.arrAirportIATA?.let { map.put(index, it.toUpperCase()) }
    }
    return map
}

/**
 * A passenger is added once per trip flight matching both its flight number and its booking
 * reference, ignoring case. Repeated flight numbers give repeated entries.
 */
fun matchFlightsToTrip(tripObject: TripObject, flightList: ArrayList<FlightID>): ArrayList<BoardingPassData> {
    val id = ArrayList<BoardingPassData>()
    for (i in 0..flightList.size - 1) {
        flightList[i].paxIDs.forEach {
            for (j in 0..tripObject.flights.size - 1) {
                if (tripObject.flights[j].equals(it.flight, ignoreCase = true) && tripObject.bookingRef.equals(it.pnr, ignoreCase = true))
                    id.add(it)
            }
        }
    }
    return id
}

fun TripObject.createCheckInObject(): CheckinObject {
    return CheckinObject(false, "", null,
            bookingRef,
            lastName,
            firstName,
            eTicketNumber,
            FlightParamKeys.getAirlineCode(),
            ffNumber,
            depAirportIATA,
            HashMap<String, List<String>>(), time,
            watchData)
}
