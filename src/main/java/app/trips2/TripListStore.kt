package app.trips2

import android.text.TextUtils
import app.checkin.CheckInManager
import app.resources.cache.ResourceCache
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.util.toDate
import app.util.toIntOrZero
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LogCallbackHolder
import com.google.gson.GsonBuilder
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import trip.model.TripObject
import trip.model.TripSegment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TripListStore {

    /**
     * Merges a trip list into the stored trip data
     * @param tripList new List of trips from the API result
     * @param storedTripList JSONObject that contains the current trip list from previous API calls.
     * @param cacheFirst indicates that we should compare the changes of the cached trips to the new added ones
     */
    fun mergeTrips(tripList: JSONArray, storedTripList: JSONObject, cacheFirst: Boolean) {
        // We will merge the trips on the newList Section of the storedTripList JSON object
        if (storedTripList.has("newList")) {
            val newListSection = storedTripList.getJSONObject("newList")
            val listSize = tripList.length()
            for (i in 0 until listSize) {
                val dataArr = tripList.getJSONArray(i)
                if (dataArr.length() > 0) {
                    val firstObj = dataArr[0]
                    if (firstObj !== JSONObject.NULL &&
                        firstObj is JSONObject) {
                        // getString throws JSONException if recLoc is missing, and nothing here
                        // catches it.
                        val recLoc = firstObj.getString("recLoc")
                        val newTrip = buildTripJson(dataArr, recLoc)
                        if (cacheFirst) {
                            val newTripString = newTrip.toString()
                            // newListSection belongs to storedTripList, so this string includes
                            // every put made earlier in this same call. Bookings merged earlier in
                            // the loop are part of what this one is compared against.
                            val newListCopy = storedTripList.toString()
                            val localTripJsObject = getTripJsonFromKey(recLoc, newListCopy)

                            // getTripJsonFromKey returns null when recLoc is not stored yet, and
                            // the empty string used then never matches, so the booking is saved.
                            val currentTripString = localTripJsObject?.toString() ?: ""

                            if (!isSameTrip(newTripString, currentTripString))
                            { // If the new trip is different from the pnr copy
                                // save the trip on the Data Base
                                newListSection.put(recLoc, dataArr)
                                val prefs = AppPreferences.instance.getPreferences()
                                val editor = prefs.edit()
                                // Key and value are both the booking ref, written only when the
                                // booking changed. apply writes in the background.
                                editor.putString(recLoc, recLoc)
                                editor.apply()
                            }
                        } else {
                            // Without cacheFirst the stored array is replaced unconditionally, and
                            // no preference is written.
                            newListSection.put(recLoc, dataArr)
                        }
                    }
                }
            }
        } else { // We dont have any previous trip
            // addTrips creates newList. With cacheFirst it records every booking's ref, not only
            // the changed ones.
            addTrips(tripList, storedTripList, cacheFirst)
        }
    }

    /**
     * Based on a PNRKey, we create the JSONTripObject
     */
    fun getTripJsonFromKey(pnrKey: String, storedTripList: String): JSONObject? {
        if (TextUtils.isEmpty(storedTripList)) {
            return null
        }
        // Loop to collect all trip types
        val tripsJson = JSONObject(storedTripList)
        // Throws JSONException when newList is absent. Only an empty string returns null early.
        val newListSection = tripsJson.getJSONObject("newList")
        val tripPnrs = newListSection.names()
        if (tripPnrs != null) {
            for (j in 0 until tripPnrs.length()) {
                val pnr = tripPnrs.getString(j)
                // The match ignores case, but the result is keyed by the stored spelling of the
                // booking ref.
                if (pnr.equals(pnrKey, ignoreCase = true)) {
                    val triposArr = newListSection.getJSONArray(pnr)
                    return buildTripJson(triposArr, pnr)
                }
            }
        }
        return null
    }

    /**
     * Based on a trip JSON array, adds it, to the source Object
     */
    fun addTrips(tripList: JSONArray, source: JSONObject, cacheFirst: Boolean) {
        val listSize = tripList.length()
        for (i in 0 until listSize) {
            val dataArr = tripList.getJSONArray(i)
            if (dataArr.length() > 0) {
                val firstObj = dataArr[0]
                // Empty arrays, and arrays whose first element is not an object, are skipped. The
                // first element's recLoc keys the whole array.
                if (firstObj !== JSONObject.NULL &&
                    firstObj is JSONObject) {
                    if (source.has("newList")) {
                        val newListSection = source.getJSONObject("newList")
                        // A later array with the same recLoc replaces the earlier one.
                        newListSection.put(firstObj.getString("recLoc"), dataArr)
                        saveRecLoc(cacheFirst, firstObj)
                    } else {
                        val newListSection = JSONObject()
                        source.put("newList", newListSection)
                        newListSection.put(firstObj.getString("recLoc"), dataArr)
                        saveRecLoc(cacheFirst, firstObj)
                    }
                }
            }
        }
    }

    private fun saveRecLoc(cacheFirst: Boolean, firstObj: JSONObject) {
        if (cacheFirst) {
            val prefs = AppPreferences.instance.getPreferences()
            val editor = prefs.edit()
            editor.putString(firstObj.getString("recLoc"), firstObj.getString("recLoc"))
            editor.apply()
        }
    }

    fun buildTripJson(tripArray: JSONArray, bookingRef: String): JSONObject {
        val tripJson = JSONObject()
        val newListSection = JSONObject()
        // Same {"newList": {bookingRef: trips}} shape that parseTrips and getTripJsonFromKey read,
        // so a single booking can be parsed on its own.
        tripJson.put("newList", newListSection)
        newListSection.put(bookingRef, tripArray)
        return tripJson
    }


    /**
     * Updates CheckIn Status Of Current Trips
     */
    private fun updateCheckinState(tripObjectList: ArrayList<TripObject>) {
        for (currentTrip in tripObjectList) {
            // Past, on-hold and pay-later trips are skipped. The check-in values are passed as
            // read and may be null.
            if (!currentTrip.isPastTrip && !currentTrip.isOnHold && !(currentTrip.isPayLater)) {
                val date = Date()
                val checkInWindow: String? = ResourceCache.getValue("checkinWindow")
                val checkInCountDown: String? = ResourceCache.getValue("checkinCountDown")
                CheckInManager.updateCheckInWindow(currentTrip, date, checkInWindow ?: "", checkInCountDown ?: "", false)
            }
        }
    }

    /**
     * Returns true when a trip is the same by comparing the internal values on memory cache
     */
    fun isSameTrip(tripList: String, storedNewListCopy: String): Boolean {
        val currentTripList = parseTrips(tripList)
        val cachedTripList = parseTrips(storedNewListCopy)
        // False if either side parses to no trips. Otherwise only the first parsed trip of each
        // side is compared.
        return (currentTripList.size > 0 && cachedTripList.size > 0
                && currentTripList[0] == cachedTripList[0])
    }

    /**
     * Returns a list of parsed TripObject
     */
    fun parseTrips(json: String): ArrayList<TripObject> {
        val tripObjectList = ArrayList<TripObject>()
        // To handle multi city trips of the same booking
        val tripsForGig = HashMap<String, ArrayList<TripObject>>()
        val tripIndexMap = HashMap<String, Int>()
        var remaining = json
        if (!TextUtils.isEmpty(json)) {
            try {
                // Loop to collect all trip types
                val tripsJson = JSONObject(json)
                val newListSection = tripsJson.getJSONObject("newList")
                val tripPnrs = newListSection.names()
                if (tripPnrs != null) {
                    for (i in 0 until tripPnrs.length()) {

                        val triposArr = newListSection.getJSONArray(tripPnrs.getString(i))
                        // To Handle all trips of the same booking
                        val segmentsMap = HashMap<String, TripObject>()
                        val segmentsLength = triposArr.length()
                        for (j in 0 until segmentsLength) {
                            val tripJObj = triposArr[j]
                            if (tripJObj is JSONObject) {
                                if (tripJObj.optBoolean("refunded") || tripJObj.optBoolean("cancelled")) {
                                    val recLoc: String? = tripJObj.optString("recLoc")
                                    // Removing a booking also saves the list through saveTripList,
                                    // so parsing writes to storage and isSameTrip can too.
                                    // Each removal starts from the list left by the previous one.
                                    if (!TextUtils.isEmpty(remaining)) remaining = removeTrip(recLoc!!, remaining)
                                } else {
                                    // Proceed with API trip response
                                    if (tripJObj.has("watchData")) {
                                        val currentTripObj = parseTrip(tripJObj)

                                        // Add trip Dates
                                        applyDates(tripJObj, currentTripObj, false)

                                        // Current Trip Json - Trip Object Value
                                        currentTripObj.allTripJson = triposArr.toString()

                                        // Add Round trip and multi city trips objects
                                        addTripByType(tripObjectList, tripsForGig, tripIndexMap, i, segmentsMap, tripJObj, currentTripObj)

                                    } else {
                                        // Remove Trip
                                        val recLoc: String? = tripJObj.optString("recLoc")
                                        if (!TextUtils.isEmpty(remaining)) remaining = removeTrip(recLoc!!, remaining)
                                    }
                                }
                            }
                        }
                    }
                }
                // Organize MultiCity
                finalizeMultiCity(tripObjectList, tripsForGig, tripIndexMap)

                // Updates CheckIn Status Of Current Trips
                updateCheckinState(tripObjectList)

                refreshTripStatus(tripObjectList)

            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        return tripObjectList
    }

    // Sets if the Flight status View should show in a Trip Flight based on set configuration
    private fun updateFlightWindows(tripObject: TripObject) {
        val windowSp: String? = ResourceCache.getValue("flightStatusWindow")
        val flightStatusWindow = (windowSp ?: "").toIntOrZero()

        // A window of 0 leaves every segment's showFlightStatus as it was.
        if (flightStatusWindow != 0) {
            for (segment in tripObject.segments) {
                // toHours truncates toward zero. A departure 5 h 40 min ahead gives 5, and 40 min
                // after departure gives 0, which is still in range. A window of 6 shows both; a
                // negative window makes the range empty, so every segment gets false.
                val differenceInTime = segment.departureMillis - System.currentTimeMillis()
                val hours = TimeUnit.MILLISECONDS.toHours(differenceInTime)
                segment.showFlightStatus = hours in 0..flightStatusWindow
            }
        }
    }

    /**
     * Remove a trip from the current list
     *
     * @param bookingRef the key to locate the TripJSON Object
     * @param tripList Current trip data list
     */
    fun removeTrip(bookingRef: String, tripList: String): String {
        val tripsData = JSONObject(tripList)
        var newListSection = JSONObject()
        if (tripsData.has("newList")) {
            newListSection = tripsData.getJSONObject("newList")
            newListSection.remove(bookingRef)

            tripsData.put("newList", newListSection)
        }
        val tripData: String
        // An empty string is stored when no booking is left or when there was no newList.
        // getTripJsonFromKey and parseTrips treat that as no trips, but JSONObject("") at the top
        // of this method would throw.
        if (newListSection.length() == 0) {
            tripData = ""
        } else {
            tripData = tripsData.toString()
        }
        saveTripList(tripData)
        return tripData
    }

    /**
     * Load the trips from Database
     */
    fun loadTrips(isAirlineApp: Boolean, callback: (Boolean, String) -> Unit) {
        DataStore.AppEventBus.read(
                "DB_TRIPLIST",
                LoadTripsCallback(
                        callback,
                        isAirlineApp
                )
        )
    }

    /**
     * Refreshes the check-in and trip status of each trip
     */
    private fun refreshTripStatus(tripObjectList: ArrayList<TripObject>) {
        for (currentTrip in tripObjectList) {
            CheckInManager.applyStoredBoardingPassFlags(currentTrip)
            CheckInManager.applyTripBoardingPassFlag(currentTrip)
        }
    }

    /**
     * Create the trip objects from the JSON
     * @param jTripObj current trip Json object
     */
    private fun parseTrip(jTripObj: JSONObject): TripObject {

        val tripObject = TripObject()

        // Both names must contain "(" for the cleanup below; otherwise the raw strings are kept.
        if (jTripObj.optString("bloc").contains("(") && jTripObj.optString("eloc").contains("(")) {

            val depCity = jTripObj.getString("bloc").split("\\(".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val arrCity = jTripObj.getString("eloc").split("\\(".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Takes the text before the first "(", trims it and drops every character that is not
            // a letter or whitespace, so "Saint-Denis (XYZ)" becomes "SaintDenis".
            tripObject.depCity = depCity[0].trim().replace("[^\\p{L}\\s]".toRegex(), "")
            tripObject.arrCity = arrCity[0].trim().replace("[^\\p{L}\\s]".toRegex(), "")
        } else {
            tripObject.depCity = jTripObj.optString("bloc")
            tripObject.arrCity = jTripObj.optString("eloc")
        }

        tripObject.depAirportIATA = jTripObj.optString("blocCode").uppercase(Locale.getDefault())
        tripObject.arrAirportIATA = jTripObj.optString("elocCode").uppercase(Locale.getDefault())
        tripObject.bookingRef = jTripObj.getString("recLoc")
        tripObject.isOnHold = jTripObj.optBoolean("onHold")
        tripObject.isPayLater = jTripObj.optBoolean("enablePayNowBtn")
        // An onHoldTime of 0 is treated as no limit. A limit at or before now marks pay later as
        // expired, and isPayLaterExpired is never reset to false here.
        if (tripObject.isOnHold && jTripObj.has("onHoldLimitDate")) {
            tripObject.onHoldTime = jTripObj.optLong("onHoldLimitDate")
            if (tripObject.onHoldTime != 0L) {
                val difference = tripObject.onHoldTime - System.currentTimeMillis()
                if (difference <= 0) {
                    tripObject.isPayLaterExpired = true
                }
            }
        }
        tripObject.cabinClass = jTripObj.optString("cabinClass")
        if (jTripObj.has("numberOfStops")) {
            tripObject.legsOfFlight = jTripObj.getString("numberOfStops")
        }


        if (jTripObj.has("isRefreshing")) {
            tripObject.isRefreshing = jTripObj.optBoolean("isRefreshing")
        }

        if (jTripObj.has("isFFLinked")) {
            // Linked means the key is present with a non-empty value; the content itself is not
            // checked.
            val tloadwithFF = jTripObj.getString("isFFLinked")
            tripObject.setTripLinkedToFF(!tloadwithFF.isEmpty())
        } else {
            tripObject.setTripLinkedToFF(false)
        }

        if (jTripObj.has("numberOfTravellers")) {
            tripObject.numberOfTravellers = jTripObj.getString("numberOfTravellers")
        }

        if (jTripObj.has("checkInOpen")) {
            tripObject.isCheckInOpen = jTripObj.getBoolean("checkInOpen")
        }

        if (jTripObj.has("checkInOpenCounter")) {
            tripObject.checkInOpenCounter = jTripObj.getLong("checkInOpenCounter")
        }


        if (jTripObj.has("duration")) {
            tripObject.tripDuration = jTripObj.getString("duration")
        }

        if (jTripObj.has("blocCountryCode")) {
            tripObject.depCountryIATA = jTripObj.getString("blocCountryCode")
        }

        if (jTripObj.has("elocCountryCode")) {
            tripObject.arrCountryIATA = jTripObj.getString("elocCountryCode")
        }

        if (jTripObj.has("blocCityCode")) {
            tripObject.depCityIATA = jTripObj.getString("blocCityCode")
        }

        if (jTripObj.has("elocCityCode")) {
            tripObject.arrCityIATA = jTripObj.getString("elocCityCode")
        }

        if (jTripObj.has("bloc")) {
            tripObject.bLoc = jTripObj.getString("bloc")
        }

        if (jTripObj.has("eloc")) {
            tripObject.eLoc = jTripObj.getString("eloc")
        }

        if (jTripObj.has("eTicketNumber")) {
            tripObject.eTicketNumber = jTripObj.getString("eTicketNumber")
        }

        if (jTripObj.has("ffNumber")) {
            tripObject.ffNumber = jTripObj.getString("ffNumber")
        }

        if (jTripObj.has("edatetimeGMT")) {
            tripObject.eDatetimeGMT = jTripObj.getString("edatetimeGMT")
        }

        if (jTripObj.has("addServiceCatalogue")) {
            tripObject.isAddServiceEnabled = jTripObj.optBoolean("addServiceCatalogue")
        }

        if (jTripObj.has("disableCheckinCodeshare")) {
            tripObject.isDisableCheckinCodeshare = jTripObj.optBoolean("disableCheckinCodeshare")
        }


        if (jTripObj.has("watchData")) {
            try {

                // If a failure stops the loop part way, the segments added so far stay in place,
                // while flights is only assigned after the whole loop.
                tripObject.watchData = jTripObj.getJSONArray("watchData").toString()

                val watchArray = JSONArray(tripObject.watchData)

                val flightsArray = java.util.ArrayList<String>()
                val countWatch = watchArray.length()
                for (i in 0 until countWatch) {
                    val objWatch = watchArray.getJSONObject(i)

                    // Create Segment with watch data
                    val gson = GsonBuilder()
                    gson.setLenient()
                    val segmentObj = gson.create().fromJson<TripSegment>(objWatch.toString(), TripSegment::class.java)
                    tripObject.segments.add(segmentObj)

                    //Build Flights codes
                    val codeSh = objWatch.optString("airlineCode")
                    val flightCode = objWatch.optString("flightNumber")
                    // trim drops leading and trailing spaces and control characters, so "AB" and "
                    // 123 " give "AB123".
                    val codeFlight = codeSh + flightCode.trim { it <= ' ' }
                    flightsArray.add(codeFlight)

                }
                tripObject.flights = flightsArray

            } catch (e: Exception) {
                Timber.e(e.toString())
            }

            // Runs whenever watchData is present, even if the parsing above failed.
            updateFlightWindows(tripObject)

            markPastSegments(tripObject)
        }

        tripObject.lastName = jTripObj.optString("lastName")
        tripObject.firstName = jTripObj.optString("firstName")
        tripObject.totalAmount = jTripObj.optString("totalAmount")


        return tripObject
    }

    /**
     * Marks the segments whose departure and arrival are already in the past
     * @param parsedTrip trip whose segments are checked
     */
    private fun markPastSegments(parsedTrip: TripObject) {
        for (segment in parsedTrip.segments) {
            val diffDep = segment.departureMillis - System.currentTimeMillis()
            val diffArr = segment.arrivalMillis - System.currentTimeMillis()
            // A segment counts as past only once both departure and arrival are behind now, so one
            // in flight is not past.
            if (diffDep < 0 && diffArr < 0) {
                segment.isPastSegment = true
            }
        }
    }

    /**
     * Add Dates to the Trip Object
     * @param jTripObj trip Json object
     * @param parsedTrip trip to be parsed
     * @param from indicates the source of calling of this method
     */
    private fun applyDates(jTripObj: JSONObject, parsedTrip: TripObject, from: Boolean) {
        val sdfTime = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        val titleDate = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
        val cDate = SimpleDateFormat("yyyyMMdd", Locale.US)
        val ffDateDayFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
        val ffDateMonthFormat = SimpleDateFormat("MMM", Locale.getDefault())

        // All four keys are needed. Otherwise the dates come from bdate and edate in
        // applyLocalDates.
        if (jTripObj.has("beginDateTimeGMT") && jTripObj.has("endDateTimeGMT") && jTripObj.has("beginDateTime") && jTripObj.has("endDateTime")) //GMT
        {
            //Store GMT dates locally
            val tripDepartureTimeStampGMT = jTripObj.optLong("beginDateTime")
            val tripariavlTimeStampGMT = jTripObj.optLong("endDateTime")
            //Originial BE date values
            val bDatetimeGMT = jTripObj.optLong("beginDateTimeGMT")
            val eDatetimeGMT = jTripObj.optLong("endDateTimeGMT")

            // Local dates only
            // Departure Date
            cDate.timeZone = TimeZone.getTimeZone("GMT")
            // cDate uses GMT, so the day fields follow the GMT calendar day of the timestamp.
            // Characters 6 to 8 of yyyyMMdd are the day of the month.
            val depDate = cDate.format(Date(tripDepartureTimeStampGMT))
            val arrDate = cDate.format(Date(tripariavlTimeStampGMT))

            // For the keys in JSON stored on SharedPrefs and DB
            titleDate.timeZone = TimeZone.getTimeZone("GMT")
            val depDateTimeGMT = titleDate.format(Date(tripDepartureTimeStampGMT))
            val arrDateTimeGMT = titleDate.format(Date(tripariavlTimeStampGMT))

            // Add Month and Day to the parsed trip object
            val dateDepart = depDate.toDate("yyyyMMdd")
            // format Date
            val travelDate = sdfTime.format(dateDepart)
            // Departure Date day
            parsedTrip.depDate = depDate.substring(6, 8)

            parsedTrip.depMonth = ffDateMonthFormat.format(dateDepart)

            // Departure Date day name
            parsedTrip.dhDateDepart = ffDateDayFormat.format(dateDepart)
            // Arrival Date day name
            val dateArr = arrDate.toDate("yyyyMMdd")
            parsedTrip.dhDateArrival = ffDateDayFormat.format(dateArr)

            // Arrival Date

            parsedTrip.arrivalDate = sdfTime.format(dateArr)

            // Departure Despart Date
            parsedTrip.departureDate = sdfTime.format(dateDepart)

            // GMT Times
            parsedTrip.bDatetimeGMT = bDatetimeGMT.toString()
            parsedTrip.eDatetimeGMT = eDatetimeGMT.toString()

            //Store Local dates
            //Departure time
            parsedTrip.dhTimeDepart = formatTripTime(jTripObj, "DEPARTURE_TIME")
            //Arrival time
            parsedTrip.dhTimeArrival = formatTripTime(jTripObj, "ARRIVAL_TIME")

            // Milliseconds until GMT departure, negative once departed.
            parsedTrip.tripTime = (bDatetimeGMT - Date().time).toString()
            parsedTrip.localbDatetime = depDateTimeGMT
            parsedTrip.localeDatetime = arrDateTimeGMT
            parsedTrip.time = bDatetimeGMT

            // Set Travel dates
            parsedTrip.travelDates = travelDate

            //Set past trips
            if (from) {
                // With from set to true, the trip is past once departure is behind now; otherwise
                // it is past once the end time is. The flag is only ever set to true here, never
                // cleared.
                if (java.lang.Long.parseLong(parsedTrip.tripTime!!) < 0) {
                    parsedTrip.isPastTrip = true
                }
            } else {
                if (eDatetimeGMT - Date().time < 0) {
                    parsedTrip.isPastTrip = true
                }
            }

            return
        }

        applyLocalDates(jTripObj, parsedTrip, from)
    }

    private fun formatTripTime(tripObj: JSONObject, type: String): String? {
        var formatedDate: String? = null
        // fmt keeps the device time zone, unlike the GMT formatters in applyDates, so the times
        // shown are device-local.
        val fmt = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
        when (type) {
            "DEPARTURE_TIME" -> {
                val tripDateTimeGMT: Long
                // Without beginDateTime, localbdatetime must already be a yyyyMMddHHmm number. If
                // it is missing too, getLong throws JSONException.
                if (tripObj.has("beginDateTime"))
                    tripDateTimeGMT = java.lang.Long.parseLong(fmt.format(Date(tripObj.getLong("beginDateTime"))))
                else
                    tripDateTimeGMT = java.lang.Long.parseLong(tripObj.getLong("localbdatetime").toString())

                formatedDate = "" + "" + tripDateTimeGMT
                // The last four digits of yyyyMMddHHmm are HHmm, so a value ending in 0745 gives
                // "07:45". The year keeps the number at 12 digits, so no leading zero is lost.
                formatedDate = formatedDate.substring(formatedDate.length - 4, formatedDate.length - 2) + ":" + formatedDate.substring(formatedDate.length - 2)
            }

            "ARRIVAL_TIME" -> {
                val tripDateTimeGMT: Long
                if (tripObj.has("endDateTime"))
                    tripDateTimeGMT = java.lang.Long.parseLong(fmt.format(Date(tripObj.getLong("endDateTime"))))
                else
                    tripDateTimeGMT = java.lang.Long.parseLong(tripObj.getLong("localedatetime").toString())

                formatedDate = "" + "" + tripDateTimeGMT
                formatedDate = formatedDate!!.substring(formatedDate.length - 4, formatedDate.length - 2) + ":" + formatedDate.substring(formatedDate.length - 2)
            }
        }
        // Stays null for any type other than the two handled.
        return formatedDate
    }

    /**
     * Add Dates to the Trip Object
     * @param jTripObj trip Json object
     * @param parsedTrip trip to be parsed
     * @param from indicates the source of calling of this method
     */
    private fun applyLocalDates(jTripObj: JSONObject, parsedTrip: TripObject, from: Boolean) {
        val sdfTime = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        val ffDateDayFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
        val ffDateMonthFormat = SimpleDateFormat("MMM", Locale.getDefault())

        //Departure Date day
        val bDateSource = jTripObj.optString("bdate")
        // bdate is read as yyyyMMdd. The day taken from it needs at least 8 characters, or
        // substring throws.
        val dateDepart = bDateSource.toDate("yyyyMMdd")
        // format Date - Departure Date
        val depDate = sdfTime.format(dateDepart)
        //Departure Date day
        parsedTrip.depDate = bDateSource.substring(6, 8)
        //Abfahrts time
        parsedTrip.bDatetimeGMT = jTripObj.optString("bdatetimeGMT")
        parsedTrip.eDatetimeGMT = jTripObj.optString("edatetimeGMT")

        val bDatetimeGMT = jTripObj.optLong("bdatetimeGMT")

        //Departure Month
        parsedTrip.depMonth = ffDateMonthFormat.format(dateDepart)

        //Departure Date
        parsedTrip.dhDateDepart = ffDateDayFormat.format(dateDepart)

        //get the arrival date
        val eDateSource = jTripObj.optString("edate")
        val dateEnd = eDateSource.toDate("yyyyMMdd")
        //Arrival Date day name
        parsedTrip.dhDateArrival = ffDateDayFormat.format(dateEnd)
        //format arrival date
        parsedTrip.arrivalDate = sdfTime.format(dateEnd)

        parsedTrip.dhTimeDepart = formatTripTime(jTripObj, "DEPARTURE_TIME")
        parsedTrip.dhTimeArrival = formatTripTime(jTripObj, "ARRIVAL_TIME")

        parsedTrip.tripTime = (bDatetimeGMT - Date().time).toString()

        parsedTrip.localbDatetime = jTripObj.optString("localbdatetime")
        parsedTrip.time = bDatetimeGMT

        // Set Travel dates
        parsedTrip.travelDates = depDate

        //Set past trips
        if (from) {
            if (java.lang.Long.parseLong(parsedTrip.tripTime!!) < 0) {
                parsedTrip.isPastTrip = true
            }
        } else {
            // Past is judged by the end time against now, the same rule applyDates uses when from
            // is false.
            val eDatetimeGMT = jTripObj.optLong("edatetimeGMT") - Date().time
            if (eDatetimeGMT < 0) {
                parsedTrip.isPastTrip = true
            }
        }
    }

    /**
     * Based on the trip Type, we obtain oen or more Trip Objects
     * @param currentTripObjs the current trip List
     * @param tripsForGig  lpool of trips mapped by recLoc
     * @param tripIndexGig the index of of triops objects mapped by recLoc
     * @param index the index of the current
     * @param segmentsGig map of trip segments handled by roundtrips
     * @param jTripObj trip JSON object
     * @param currentTripObj cureent trip object to be parsed and added to the
     */
    private fun addTripByType(currentTripObjs: ArrayList<TripObject>, tripsForGig: MutableMap<String, ArrayList<TripObject>>, tripIndexGig: MutableMap<String, Int>, index: Int, segmentsGig: MutableMap<String, TripObject>, jTripObj: JSONObject, currentTripObj: TripObject) {
        // "O" and a missing tripType both append directly. Any value other than "O" or "R" is
        // handled as multi-city.
        if (jTripObj.has("tripType")) {
            val tripType = jTripObj.getString("tripType")
            currentTripObj.tripType = tripType
            // One Way Trip
            if ("O" == tripType) {
                currentTripObjs.add(currentTripObj)
            } else if ("R" == tripType) { // Handling Round Trips
                addRoundTrip(currentTripObjs, tripIndexGig, index, segmentsGig, currentTripObj)
            } else { // Handling Multi City Trips
                addMultiCityTrip(currentTripObjs, tripsForGig, tripIndexGig, index, currentTripObj)
            }
        } else { // If there is no tripType property we just add the object to the trip List
            currentTripObjs.add(currentTripObj)
        }
    }

    /**
     * Adds a multi city trip, grouping the bounds by booking reference
     * @param currentTripObjs List of current trips
     * @param tripsForGig map containing the segments for the
     * @param index current index of the trip
     * @param currentTripObj trip Object to process
     */
    private fun addMultiCityTrip(currentTripObjs: ArrayList<TripObject>, tripsForGig: MutableMap<String, ArrayList<TripObject>>, firstRoundTripGigs: MutableMap<String, Int>, index: Int, currentTripObj: TripObject) {
        val gigCode = currentTripObj.bookingRef
        if (tripsForGig.containsKey(gigCode)) {
            val tripsGigList = tripsForGig[currentTripObj.bookingRef]
            tripsGigList?.add(currentTripObj)
        } else {
            // Adding a copy of the trip in a different list
            val gigTripObjs = ArrayList<TripObject>()
            gigTripObjs.add(currentTripObj)
            tripsForGig[currentTripObj.bookingRef.toString()] = gigTripObjs
            firstRoundTripGigs[currentTripObj.bookingRef.toString()] = currentTripObjs.size
            // Only the first bound joins the visible list. Later bounds wait in tripsForGig until
            // finalizeMultiCity folds them in, and the index is recorded only once.
            currentTripObjs.add(currentTripObj)
        }
    }

    /**
     * Add the Round Trip Info
     * @param currentTripList List of current trips
     * @param roundTripIndex map containing the ifrsit intex of
     * @param index current index of the trip
     * @param roundTripIndexGig holds the value of the first bounds of a round tip to compare the dates
     * @param currentTripObj trip Object to process
     */
    private fun addRoundTrip(currentTripList: ArrayList<TripObject>, roundTripIndex: MutableMap<String, Int>, index: Int, roundTripIndexGig: MutableMap<String, TripObject>, currentTripObj: TripObject) {
        /**
         * Verify duplicated round trips using recLoc
         * If two round trips has the same recLOc Code, we take the furture one if the other one is past trip
         * If both are future we take the first round trip and we merge lists
         */
        val gigCode = currentTripObj.bookingRef
        // The first bound of a booking is held in segmentsMap, which is new for each booking. So
        // only bounds in the same booking array pair up, while the list index map spans all
        // bookings.
        if (roundTripIndexGig.containsKey(gigCode)) {
            var mergedTrip = TripObject()
            //Obtain first bound
            val firsBoundTrip = roundTripIndexGig[currentTripObj.bookingRef]

            //Compare which one is in the future
            if (firsBoundTrip != null) {
                //Second Bound Should be future trip
                if (firsBoundTrip.isPastTrip && !currentTripObj.isPastTrip) {
                    // The earlier bound has already flown, so the later one becomes the list
                    // entry. It is marked as the return bound, with the earlier flights and
                    // segments appended after its own.
                    currentTripObj.isRTReturnBound = true
                    currentTripObj.flights.addAll(firsBoundTrip.flights)
                    currentTripObj.segments.addAll(firsBoundTrip.segments)
                    mergedTrip = currentTripObj
                } else { // If the first bound is also a future one we add it to the collection
                    // Otherwise the first bound absorbs the second, whatever the second's own past
                    // state.
                    firsBoundTrip.flights.addAll(currentTripObj.flights)
                    firsBoundTrip.segments.addAll(currentTripObj.segments)
                    mergedTrip = firsBoundTrip
                }
            }
            // Gives travel dates as "d MMM yyyy - d MMM yyyy", with the first bound on the left.
            mergedTrip.travelDates = joinWithDash(firsBoundTrip?.travelDates, currentTripObj.travelDates)
            // Overwrites the slot the first bound took, so the booking keeps a single list entry.
            currentTripList[roundTripIndex[currentTripObj.bookingRef]!!] = mergedTrip
        } else {
            // First bound of this booking. Its list position is recorded for the merge above.
            roundTripIndexGig[gigCode!!] = currentTripObj
            roundTripIndex[gigCode] = currentTripList.size
            currentTripList.add(currentTripObj)
        }
    }

    /**
     * join firs date ande last date with a -
     */
    private fun joinWithDash(dateLeft: String?, dateRight: String?): String {
        return "$dateLeft - $dateRight"
    }

    /**
     * Finalize the MultiCity trip object using the additional information set in the HashMap before
     * @param currentTrips
     * @param tripsForGig
     * @param roundTripIndex
     */
    private fun finalizeMultiCity(currentTrips: ArrayList<TripObject>, tripsForGig: MutableMap<String, ArrayList<TripObject>>, roundTripIndex: MutableMap<String, Int>) {
        for ((key, multiCityList) in tripsForGig) {
            // Obatin the info from the multi city list
            val currentTripObj = multiCityList[0]
            applyMultiCityInfo(multiCityList, currentTripObj)
            // Replace the Values of the mutlicity section withe the new Object
            val itemIndex = roundTripIndex[key]!!
            currentTrips[itemIndex] = currentTripObj
        }
    }

    /**
     * Set the Multicity info on the  parsed Trip Object
     * @param multiCityList List with all multicity segments
     * @param tripObject the trip object that needs to be updated
     */
    fun applyMultiCityInfo(multiCityList: ArrayList<TripObject>, tripObject: TripObject) {
        // Loop on each Item
        for (i in multiCityList.indices) {
            val trip = multiCityList[i]
            if (!trip.isPastTrip) {
                // The first bound not yet past sets activeBoundDepartTime. If every bound is past,
                // the field keeps its previous value.
                tripObject.activeBoundDepartTime = trip.time
                break
            }
        }
        val lastBoundTime = multiCityList[multiCityList.size - 1].eDatetimeGMT
        // A null end time counts as 0 and so as past. Otherwise the value must be numeric, because
        // parseLong throws on an empty or non-numeric string.
        tripObject.isPastTrip = (if (lastBoundTime != null) java.lang.Long.parseLong(lastBoundTime) else 0L) < Date().time

        // Set bounds remaining
        tripObject.segmentsLeftCount = multiCityList.size - 1
    }

    private fun mergeAndStore(tripsJsonStr: String, tripsJsonStrCopy: String, cacheFirst: Boolean): String? {
        var tripsIntoString: String? = null
        try {
            val tripsData = JSONObject(tripsJsonStrCopy)
            val keys = tripsData.names()

            if (keys != null && keys.length() > 0) {
                // Takes only the array under the first key and wraps it, giving the
                // array-of-arrays shape that mergeTrips and addTrips expect.
                val newListJson = tripsData.getJSONArray(keys.getString(0))
                val newList = JSONArray()
                newList.put(newListJson)
                val parsedName = buildMergedJson(tripsJsonStr, newList, cacheFirst)
                tripsIntoString = parsedName
                // Saved only when non-empty. A JSONException leaves the result null, and nothing
                // is saved.
                if (tripsIntoString!!.length > 0) {
                    saveTripList(tripsIntoString)
                }
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

        return tripsIntoString
    }

    fun saveTripList(tripList: String, callback: ((Long?) -> Unit)? = null) {
        DataStore.AppEventBus.save("DB_TRIPLIST", tripList, callback)

        // The full list string is also passed to logCallback whenever one is set.
        LogCallbackHolder.getLogCallback()?.invoke(tripList)
    }

    /**
     * Build A Json object based on the indicator of the nature of the trip
     */
    private fun buildMergedJson(tripsJsonStr: String?, newList: JSONArray, cacheFirst: Boolean): String {
        // With no stored data a fresh object is built. Otherwise a parsed copy is merged and
        // re-serialised, leaving tripsJsonStr unchanged.
        return if (tripsJsonStr == null) {
            // Tries to parse the new list into a string version
            val tripsData = JSONObject()
            addTrips(newList, tripsData, cacheFirst)
            tripsData.toString()
        } else {
            val storedTripsStr = JSONObject(tripsJsonStr)

            mergeTrips(newList, storedTripsStr, cacheFirst)
            storedTripsStr.toString()
        }
    }

    /**
     * Add a single Trip to the Tirp List in the Data Base
     * @param bookingRef Booking reference
     * @param data Trips Json Array
     */
    fun storeTrip(bookingRef: String, data: String, callback: (Boolean, String) -> Unit) {
        DataStore.AppEventBus.read(
                "DB_TRIPLIST",
                StoreTripCallback(
                        data,
                        bookingRef,
                        callback
                )
        )
    }


    fun clearTrips(isAirlineApp: Boolean, callback: (Boolean, String) -> Unit) {
        DataStore.AppEventBus.read(
                "DB_TRIPLIST",
                ClearTripsCallback(
                        callback,
                        isAirlineApp
                )
        )
    }
}
