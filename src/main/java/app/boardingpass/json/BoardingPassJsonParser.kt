/*
 * Converts a boarding-pass JSON response into a list of FlightID objects, each holding one
 * BoardingPassData per passenger. The top level maps flight IDs to objects, and each of those maps
 * passenger IDs to field objects. parse walks both levels in key iteration order and copies each
 * field that is present, leaving absent fields as the model objects set them. Route, departure
 * time and PNR on the FlightID come from the first passenger only. Each passenger with a PNR also
 * sets boarding-pass flags in AppPreferences, and extractUtcOffset supplies the zone suffix used
 * when the departure time is turned into milliseconds.
 */
package app.boardingpass.json

import android.text.TextUtils
import app.checkin.model.BoardingPassData
import app.checkin.model.FlightID
import logging.core.Logger
import app.preferences.AppPreferences
import app.util.toDate
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Stateless singleton. The only state either method touches outside its own locals is the shared
 * preferences written during parsing.
 */
object BoardingPassJsonParser {

    /**
     * Builds a new list on every call and never returns null. Malformed input stops parsing at the
     * first JSONException, so the result holds only the flights finished before it. An empty or
     * non-object string yields an empty list.
     */
    fun parse(json: String): ArrayList<FlightID> {
        val flightIdList: ArrayList<FlightID> = ArrayList()
        try {
            val jsonObject = JSONObject(json)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val jsonKeyFlightID = keys.next()
                // Throws JSONException if a flight's value is not an object. That aborts the whole
                // parse, not just this flight.
                val jsonValuePaxID = jsonObject.getJSONObject(jsonKeyFlightID)
                val flightID = FlightID()
                flightID.flightID = jsonKeyFlightID
                val paxKeys = jsonValuePaxID.keys()
                val boardingPassDataList: ArrayList<BoardingPassData> = ArrayList()
                // Marks the first passenger seen in key order. Flight-level fields are copied only
                // while it is true, so a field missing on that passenger stays unset even if later
                // passengers carry it.
                var isFirstPaxId = true
                while (paxKeys.hasNext()) {
                    val paxID = paxKeys.next()
                    val paxIdObject = jsonValuePaxID.getJSONObject(paxID)
                    val boardingPassData = BoardingPassData()
                    // Each field is read only after has() confirms its key, so getString is never
                    // asked for an absent name. Keys the code does not list are ignored.
                    if (paxIdObject.has("FirstName")) {
                        boardingPassData.firstName = paxIdObject.getString("FirstName")
                    }
                    if (paxIdObject.has("LastName")) {
                        boardingPassData.lastName = paxIdObject.getString("LastName")
                    }
                    if (paxIdObject.has("Boardingpass")) {
                        boardingPassData.boardingPass = paxIdObject.getString("Boardingpass")
                    }
                    if (paxIdObject.has("Flight")) {
                        boardingPassData.flight = paxIdObject.getString("Flight")
                    }
                    if (paxIdObject.has("PKPass")) {
                        boardingPassData.pkPass = paxIdObject.getString("PKPass")
                    }
                    if (paxIdObject.has("Seat")) {
                        boardingPassData.seat = paxIdObject.getString("Seat")
                    }
                    if (paxIdObject.has("SequenceNumber")) {
                        boardingPassData.sequenceNumber = paxIdObject.getString("SequenceNumber")
                    }
                    if (paxIdObject.has("BoardingDateTime")) {
                        boardingPassData.boardingDateTime = paxIdObject.getString("BoardingDateTime")
                    }
                    if (paxIdObject.has("Priority")) {
                        boardingPassData.priority = paxIdObject.getString("Priority")
                    }
                    if (paxIdObject.has("PriorityNumber")) {
                        boardingPassData.priorityNumber = paxIdObject.getString("PriorityNumber")
                    }
                    if (paxIdObject.has("Source")) {
                        // The departure IATA code is stored in upper case using the device locale.
                        // The passenger copy keeps the raw value.
                        if (isFirstPaxId) {
                            flightID.departureLocationIATA = paxIdObject.getString("Source").uppercase(Locale.getDefault())
                        }
                        boardingPassData.source = paxIdObject.getString("Source")
                    }
                    if (paxIdObject.has("SourceCity")) {
                        if (isFirstPaxId) {
                            flightID.departureLocation = paxIdObject.getString("SourceCity")
                        }
                        boardingPassData.sourceCity = paxIdObject.getString("SourceCity")
                    }
                    if (paxIdObject.has("Destination")) {
                        if (isFirstPaxId) {
                            flightID.arrivalLocationIATA = paxIdObject.getString("Destination")
                        }
                        boardingPassData.destination = paxIdObject.getString("Destination")
                    }
                    if (paxIdObject.has("DestinationCity")) {
                        if (isFirstPaxId) {
                            flightID.arrivalLocation = paxIdObject.getString("DestinationCity")
                        }
                        boardingPassData.destinationCity = paxIdObject.getString("DestinationCity")
                    }
                    // Both keys must be present. A passenger with only one of them gets neither
                    // the combined string nor, for the first passenger, a departure timestamp.
                    if (paxIdObject.has("DepartureTime") && paxIdObject.has("DepartureDate")) {
                        if (isFirstPaxId) {
                            // The offset is appended directly after the time. For example, "1430"
                            // plus "+0100" gives "...1430+0100", matching the "HHmmZZ" tail of the
                            // pattern.
                            // Without an offset the time is read in the device's zone.
                            val utcOffset = extractUtcOffset(paxIdObject.optString("TimeZone", boardingPassData.timeZone ?: ""))
                            // Example: DepartureDate "05MAR" with a four-digit year, a
                            // DepartureTime of "1430" and an offset of "+0100" give "05MAR<year>
                            // 1430+0100". The date uses a two-digit day, an English three-letter
                            // month and a four-digit year.
                            val departureDateTime = paxIdObject.getString("DepartureDate") + " " + paxIdObject.getString("DepartureTime") + utcOffset
                            // Locale.ENGLISH makes the month abbreviation parse the same way on
                            // any device. The pattern gets its ZZ suffix only when an offset was
                            // found, so the string and pattern always match in length.
                            val date = departureDateTime.toDate(if (utcOffset.isEmpty()) "ddMMMyyyy HHmm" else "ddMMMyyyy HHmmZZ", Locale.ENGLISH)
                            // If the text does not fit the pattern, toDate yields null and
                            // departureInMillis keeps whatever value FlightID started with.
                            if (date != null) {
                                flightID.departureInMillis = date.time
                            }
                            // The raw date text is stored even when the timestamp could not be
                            // computed.
                            flightID.date = paxIdObject.getString("DepartureDate")
                        }
                        // The passenger copy is plain "date time" text with no offset and is not
                        // parsed.
                        boardingPassData.departureDateTime = paxIdObject.getString("DepartureDate") + " " + paxIdObject.getString("DepartureTime")
                    }
                    if (paxIdObject.has("OperatedBy")) {
                        boardingPassData.operatedBy = paxIdObject.getString("OperatedBy")
                    }
                    if (paxIdObject.has("OperatedAirlineCode")) {
                        boardingPassData.operatedAirlineCode = paxIdObject.getString("OperatedAirlineCode")
                    }
                    if (paxIdObject.has("CabinComments")) {
                        boardingPassData.cabinComments = paxIdObject.getString("CabinComments")
                    }
                    if (paxIdObject.has("CabinCode")) {
                        boardingPassData.cabinCode = paxIdObject.getString("CabinCode")
                    }
                    if (paxIdObject.has("BaggageDropClosingTime")) {
                        boardingPassData.baggageDropClosingTime = paxIdObject.getString("BaggageDropClosingTime")
                    }
                    if (paxIdObject.has("SourceTerminal")) {
                        boardingPassData.sourceTerminal = paxIdObject.getString("SourceTerminal")
                    }
                    if (paxIdObject.has("PNR")) {
                        boardingPassData.pnr = paxIdObject.getString("PNR")
                        // Runs once for every passenger that has a PNR. It writes the flags
                        // CheckInManager reads: "BP_" + PNR for the trip and "BP_" + PNR + "_" +
                        // flight ID for the flight. apply() persists asynchronously.
                        val editor = AppPreferences.preferences().edit()
                        editor.putBoolean("BP_" + boardingPassData.pnr, true)
                        editor.putBoolean("BP_" + boardingPassData.pnr + "_" + jsonKeyFlightID, true)
                        editor.apply()
                        // The flight's PNR is taken from the first passenger. The preference flags
                        // above are still written for every passenger, so several PNRs on one
                        // flight each get their own keys.
                        if (isFirstPaxId) {
                            flightID.pnr = paxIdObject.getString("PNR")
                        }
                    }
                    if (paxIdObject.has("E-Ticket")) {
                        boardingPassData.eTicket = paxIdObject.getString("E-Ticket")
                    }
                    if (paxIdObject.has("FrequentFlyerNumber")) {
                        boardingPassData.frequentFlyerNumber = paxIdObject.getString("FrequentFlyerNumber")
                    }
                    if (paxIdObject.has("FrequentFlyerAllianceTierCode")) {
                        boardingPassData.frequentFlyerAllianceTierCode = paxIdObject.getString("FrequentFlyerAllianceTierCode")
                    }
                    if (paxIdObject.has("FrequentFlyerAirlineCode")) {
                        boardingPassData.frequentFlyerAirlineCode = paxIdObject.getString("FrequentFlyerAirlineCode")
                    }
                    if (paxIdObject.has("FrequentFlyerAirline")) {
                        boardingPassData.frequentFlyerAirline = paxIdObject.getString("FrequentFlyerAirline")
                    }
                    if (paxIdObject.has("FrequentFlyerTierName")) {
                        boardingPassData.frequentFlyerTierName = paxIdObject.getString("FrequentFlyerTierName")
                    }
                    if (paxIdObject.has("FlightID")) {
                        boardingPassData.flightID = paxIdObject.getString("FlightID")
                    }
                    if (paxIdObject.has("SourceCityCode")) {
                        boardingPassData.sourceCityCode = paxIdObject.getString("SourceCityCode")
                    }
                    if (paxIdObject.has("DestinationCityCode")) {
                        if (isFirstPaxId) {
                            flightID.arrivalCityIATA = paxIdObject.getString("DestinationCityCode").uppercase(Locale.getDefault())
                        }
                        boardingPassData.destinationCityCode = paxIdObject.getString("DestinationCityCode")
                    }
                    if (paxIdObject.has("SourceCountryCode")) {
                        boardingPassData.sourceCountryCode = paxIdObject.getString("SourceCountryCode")
                    }
                    if (paxIdObject.has("SourceAirport")) {
                        boardingPassData.sourceAirport = paxIdObject.getString("SourceAirport")
                    }
                    if (paxIdObject.has("DestinationAirport")) {
                        boardingPassData.destinationAirport = paxIdObject.getString("DestinationAirport")
                    }
                    if (paxIdObject.has("Gate")) {
                        boardingPassData.gate = paxIdObject.getString("Gate")
                    }
                    if (paxIdObject.has("PaxID")) {
                        boardingPassData.paxID = paxIdObject.getString("PaxID")
                    }
                    if (paxIdObject.has("BoardingGroup")) {
                        boardingPassData.boardingGroup = paxIdObject.getString("BoardingGroup")
                    }
                    if (paxIdObject.has("SSRandSK")) {
                        boardingPassData.ssrAndSk = paxIdObject.getString("SSRandSK")
                    }
                    if (paxIdObject.has("Voucher")) {
                        boardingPassData.voucher = paxIdObject.getString("Voucher")
                    }
                    if (paxIdObject.has("DestinationCountryCode")) {
                        if (isFirstPaxId) {
                            flightID.arrivalCountryIATA = paxIdObject.getString("DestinationCountryCode").uppercase(Locale.getDefault())
                        }
                        boardingPassData.destinationCountryCode = paxIdObject.getString("DestinationCountryCode")
                    }
                    if (paxIdObject.has("AdditionalTextString")) {
                        boardingPassData.additionalTextString = paxIdObject.getString("AdditionalTextString")
                    }
                    // The passenger is added even if none of the listed keys matched, so
                    // paxIDLength counts every passenger key.
                    boardingPassDataList.add(boardingPassData)
                    // Cleared after the first passenger whatever fields it had, which fixes the
                    // flight-level values to that passenger.
                    isFirstPaxId = false
                }
                // Stored alongside the list, so paxIDLength equals the number of passenger entries
                // at the time the flight is built.
                flightID.paxIDLength = boardingPassDataList.size
                flightID.paxIDs = boardingPassDataList
                // A flight is added only after all of its passengers parse. A failure midway
                // through a flight drops that flight entirely.
                flightIdList.add(flightID)
            }
        } catch (jsonException: JSONException) {
            // Only the message is logged. Preference flags already written for earlier passengers
            // stay in place.
            Logger.error(jsonException.localizedMessage)
        }
        return flightIdList
    }

    // Returns the "+hhmm" or "-hhmm" offset part of a date value, or an empty string if there is none.
    fun extractUtcOffset(dateValue: String): String {
        // Stays empty for empty input, which makes the caller pick the offset-free pattern.
        var utcOffset = ""
        if (!TextUtils.isEmpty(dateValue)) {
            // dropLastWhile removes trailing empty pieces, so "GMT+" splits to a single piece and
            // falls through to the minus check. For "GMT+0100" the split gives "GMT" and "0100".
            val plusOffsetArray = dateValue.split("\\+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (plusOffsetArray.size > 1) {
                // Only the piece right after the first "+" is used. In "A+0100+X" that is "0100",
                // and the rest is discarded.
                utcOffset = "+" + plusOffsetArray[1]
            } else {
                // A "-" is checked only when there is no usable "+". Any text containing a hyphen
                // is split here, including values where the hyphen is not part of an offset.
                val minusOffsetArray = dateValue.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (minusOffsetArray.size > 1) {
                    // The last piece is used. "GMT-0530" gives "-0530", and "A-B-0200" gives
                    // "-0200".
                    utcOffset = "-" + minusOffsetArray[minusOffsetArray.size - 1]
                }
            }
        }
        // Returns the sign followed by whatever text follows it. The format is not checked, so a
        // non-numeric tail is passed on and the date parse later returns null.
        return utcOffset
    }

}
