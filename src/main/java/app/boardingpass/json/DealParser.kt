/*
 * Turns a deals response, whose "cardContent" field holds a JSON array encoded as a string, into
 * DealCardObject cards. parseDeals checks each entry with isValidDeal, then builds it with
 * parseDeal. parseDeal reads the display fields and display window, then reads the optional
 * action. For a "bookaflight" action, parseSearchParams builds a DealObject, and parseTravelDates
 * and applyTravelDates fill in its travel window. Every helper makes its own SimpleDateFormat, so
 * no formatter state is shared between calls.
 */
package app.boardingpass.json

import app.flight.deal.DealCardObject
import app.flight.deal.DealObject
import logging.core.Logger
import app.util.toIntOrZero
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DealParser {

    /**
     * The card list is parsed twice: once as the outer object, then from the string value of
     * "cardContent". A missing key or a malformed inner string throws JSONException to the caller.
     */
    private fun parseCardContent(response: String): JSONArray {
        val dealsObject = JSONObject(response)
        val cardContent = dealsObject.getString("cardContent")
        return JSONArray(cardContent)
    }

    /**
     * Returns true for an empty card array and false when any card is "{}". A JSON error is logged
     * and also gives false.
     */
    fun hasOnlyNonEmptyObjects(json: String): Boolean {
        try {
            val cardContent = parseCardContent(json)
            for (i in 0 until cardContent.length()) {
                val `object` = cardContent[i] as JSONObject
                if (`object`.length() == 0)
                    return false
            }

            return true
        } catch (e: JSONException) {
            Logger.error(e)
        }

        return false
    }

    /**
     * Only checks that these five display strings exist and are non-empty; "priority" is not
     * checked here, although parseDeal requires it.
     */
    private fun isValidDeal(deal: JSONObject): Boolean {
        try {
            // check display
            val display = deal.getJSONObject("display")
            val title = display.getString("title")
            val cardId = display.getString("cardId")
            val banner = display.getString("banner")
            val primaryMessage = display.getString("primaryMessage")
            val secondaryMessage = display.getString("secondaryMessage")

            if (title.isEmpty() || banner.isEmpty() || primaryMessage.isEmpty() || secondaryMessage.isEmpty() || cardId.isEmpty())
                return false


        } catch (e: JSONException) {
            Logger.error(e)
            return false
        }

        return true
    }

    /**
     * Invalid cards are skipped one by one. Any exception, such as a non-numeric "priority" in
     * parseDeal, stops the loop, and the cards parsed before it are still returned.
     */
    fun parseDeals(data: String): List<DealCardObject> {
        val parsedDeals = ArrayList<DealCardObject>()
        try {
            val array = parseCardContent(data)
            for (i in 0 until array.length()) {
                val deal = array.getJSONObject(i)
                if (!isValidDeal(deal))
                    continue

                val dealCardObject = parseDeal(deal)
                parsedDeals.add(dealCardObject)
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }

        return parsedDeals
    }

    /**
     * Copies every top-level key of the object into the map, casting each value to String.
     */
    private fun toStringMap(json: JSONObject): HashMap<String, String> {
        val keyValueMap = HashMap<String, String>()
        val names = json.names()
        val len = names.length()
        for (i in 0 until len) {
            val key = names.getString(i)
            val value = json.get(key)
            keyValueMap[key] = value as String
        }

        return keyValueMap
    }

    /**
     * Returns null when "params" is absent or is not a non-empty array. Each entry is a
     * {"key","value"} pair. Every pair is also kept in mapParams so that the date keys can be read
     * after the loop.
     */
    private fun parseSearchParams(action: JSONObject): DealObject? {
        if (!action.has("params"))
            return null

        val params = action.optJSONArray("params")

        if (params != null && params.length() > 0) {
            val dealObject = DealObject()
            val mapParams = HashMap<String, String>()
            for (i in 0 until params.length()) {
                val param = params.getJSONObject(i)
                val key = param.getString("key")
                val value = param.getString("value")
                mapParams[key] = value

                // The value may be an array or a single string. An empty result hides the cabin
                // class rather than setting an empty list.
                if ("cabinClass" == key) {
                    val cabinClasses = parseStringList(param, "value")
                    if (!cabinClasses.isEmpty())
                        dealObject.cabinClasses = cabinClasses
                    else
                        dealObject.hideCabinClass = true
                }

                if ("originLocationCode" == key)
                    dealObject.originLocationCode = value.toString()

                if ("destinationLocationCode" == key)
                    dealObject.destinationLocationCode = value.toString()

                if ("tripTypes" == key) {
                    val tripTypes = parseStringList(param, "value")
                    dealObject.tripTypes = tripTypes
                }

                // Here the value is itself JSON text, parsed again into a string map.
                if ("requestParams" == key) {
                    val requestParams = JSONObject(value)
                    dealObject.requestParams = toStringMap(requestParams)
                }

                if ("minAdtPaxCount" == key) {
                    val value = Integer.parseInt(value as String)
                    dealObject.minAdtPaxCount = value
                }

                if ("maxTotalPaxCount" == key) {
                    val value = Integer.parseInt(value as String)
                    dealObject.maxTotalPaxCount = value
                }
            }

            // A date failure is only logged, and the DealObject is still returned with whatever
            // fields were set.
            try {
                parseTravelDates(dealObject, mapParams)
            } catch (e: Exception) {
                Logger.error(e.toString())
            }

            return dealObject
        }

        return null
    }

    /**
     * A null value returns null without parsing. A value that fails fmt, for example a bare
     * "yyyy-MM-dd" with no time, is retried with the short pattern and gives midnight. If both
     * fail, null is returned.
     */
    private fun parseDate(fmt: SimpleDateFormat, value: String?): Date? {
        var returnDate: Date? = null
        try {
            if (value != null) {
                returnDate = fmt.parse(value)
            }
        } catch (e: ParseException) {
            val shortFmt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                returnDate = shortFmt.parse(value)
            } catch (e2: ParseException) {
                Logger.error("Date Parse Issue :$e2")
            }
        }

        return returnDate
    }

    /**
     * Builds four dates and fills gaps in order. First, a missing start comes from "travelStart"
     * and a missing end from "travelEnd". Then, once departureStart and returnEnd are known,
     * departureEnd copies returnEnd and returnStart copies departureStart. For example, with only
     * travelStart and travelEnd given, all four are set.
     */
    private fun parseTravelDates(dealObject: DealObject, mapParams: Map<String, String>) {
        val longPossibleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.ENGLISH)

        var departureStartTime = if (mapParams.containsKey("departureStart"))
            parseDate(longPossibleFormat, mapParams["departureStart"])
        else
            null
        var departureEndTime = if (mapParams.containsKey("departureEnd"))
            parseDate(longPossibleFormat, mapParams["departureEnd"])
        else
            null
        var returnStartTime = if (mapParams.containsKey("returnStart"))
            parseDate(longPossibleFormat, mapParams["returnStart"])
        else
            null
        var returnEndTime = if (mapParams.containsKey("returnEnd"))
            parseDate(longPossibleFormat, mapParams["returnEnd"])
        else
            null

        if ((departureStartTime == null || returnStartTime == null) && mapParams.containsKey("travelStart")) {
            val startTime = parseDate(longPossibleFormat, mapParams["travelStart"])
            if (departureStartTime == null)
                departureStartTime = startTime
            if (returnStartTime == null)
                returnStartTime = startTime
        }

        if ((departureEndTime == null || returnEndTime == null) && mapParams.containsKey("travelEnd")) {
            val endTime = parseDate(longPossibleFormat, mapParams["travelEnd"])
            if (departureEndTime == null)
                departureEndTime = endTime
            if (returnEndTime == null)
                returnEndTime = endTime
        }

        if (departureStartTime != null && returnEndTime != null) {
            if (departureEndTime == null)
                departureEndTime = returnEndTime
            if (returnStartTime == null)
                returnStartTime = departureStartTime
        }

        // If any date is still missing, travelStart is cleared and nothing else about travel is
        // set.
        if (departureStartTime == null || departureEndTime == null ||
                returnStartTime == null || returnEndTime == null) {
            dealObject.travelStart = null
            return
        }

        applyTravelDates(dealObject, mapParams, departureStartTime, departureEndTime,
                returnStartTime, returnEndTime, longPossibleFormat)
    }

    /**
     * Only travelStart, travelEnd, validCustomDates, returnWithinDays and returnAfterDays are
     * written. The departure and return windows in between are not stored.
     */
    private fun applyTravelDates(dealObject: DealObject, mapParams: Map<String, String>,
                                 departureStartTime: Date, departureEndTime: Date,
                                 returnStartTime: Date, returnEndTime: Date,
                                longPossibleFormat: SimpleDateFormat) {
        var departureStartTime = departureStartTime
        
        // a departure in the past is moved to the start of today
        val cal = Calendar.getInstance()

        val now = cal.time
        // The midnight reset uses the local time zone of Calendar.getInstance().
        if (departureStartTime.before(now)) {
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            departureStartTime = cal.time
            dealObject.travelStart = departureStartTime
        } else {
            dealObject.travelStart = departureStartTime
        }

        dealObject.travelEnd = returnEndTime

        // A travel end already past marks the custom dates invalid but keeps them.
        if (dealObject.travelEnd != null && dealObject.travelEnd!!.time < System.currentTimeMillis())
            dealObject.validCustomDates = false

        if (mapParams.containsKey("returnWithinDays")) {
            val returnWithinDays = mapParams["returnWithinDays"]!!.toIntOrZero()

            // With 0, the day count is the span from the possibly adjusted departure start to the
            // return end. Integer division truncates, so 36 hours gives 1.
            if (returnWithinDays == 0) { // use start and end
                val startToEnd = returnEndTime.time - departureStartTime.time // milliseconds
                val days = (startToEnd / (1000 * 60 * 60 * 24)).toInt()
                dealObject.returnWithinDays = days
            } else {
                dealObject.returnWithinDays = returnWithinDays
            }
        }

        if (mapParams.containsKey("returnAfterDays"))
            dealObject.returnAfterDays = mapParams["returnAfterDays"]!!.toIntOrZero()
    }

    /**
     * Array entries are read with optString, and empty ones are dropped. A non-empty string
     * becomes a one-item list. Any other type gives an empty list. A missing name throws
     * JSONException.
     */
    private fun parseStringList(param: JSONObject, name: String): ArrayList<String> {
        val ret = ArrayList<String>()
        val list = param.get(name)
        if (list is JSONArray) {
            val len = list.length()
            for (idx in 0 until len) {
                val strTripType = list.optString(idx)
                if (!strTripType.isEmpty())
                    ret.add(strTripType)
            }
        } else if (list is String && !list.isEmpty())
            ret.add(list)


        return ret
    }

    /**
     * "priority" must be an integer string, or Integer.parseInt throws. The two buttons are
     * optional and default to empty.
     */
    private fun parseDeal(deal: JSONObject): DealCardObject {
        val display = deal.getJSONObject("display")
        val title = display.getString("title")
        val cardId = display.getString("cardId")
        val banner = display.getString("banner")
        val priorityStr = display.getString("priority")
        val priority = Integer.parseInt(priorityStr)
        val primaryMessage = display.getString("primaryMessage")
        val secondaryMessage = display.getString("secondaryMessage")
        val primaryButton = display.optString("primaryButton")
        val dismissButton = display.optString("dismissButton")

        // The remaining constructor slots start as nulls, zeros and an empty string. Display
        // times, action and links are set afterwards.
        val dealCardObject = DealCardObject(banner, primaryMessage, secondaryMessage, primaryButton, dismissButton,
                title, priority, null, null, cardId, 0, 0, "", 0)

        setDisplayTimes(display, dealCardObject)

        if (deal.has("action")) {
            val action = deal.getJSONObject("action")

            if (action.has("pageId")) {
                val pageId = action.getString("pageId")
                dealCardObject.dealAction = pageId

                // Only "bookaflight" carries search params. "webview" and "browser" carry only an
                // optional customLink.
                if ("bookaflight" == pageId) {
                    val dealObject = parseSearchParams(action)
                    dealCardObject.dealObject = dealObject
                } else if ("webview" == pageId || "browser" == pageId) {
                    if (action.has("customLink")) {
                        val customLink = action.optString("customLink")
                        dealCardObject.dealCustomLink = customLink
                    }
                }
            }
        }

        return dealCardObject
    }

    /**
     * Here dealCardObject is the display JSON and deal is the card being filled. Times use a date,
     * a four-digit hour and minute, and a zone offset such as "+0100". A missing or unparseable
     * time stays -1.
     */
    private fun setDisplayTimes(dealCardObject: JSONObject, deal: DealCardObject) {
        val strDisplayStartTime = dealCardObject.optString("dealStartTime")
        val strDisplayEndTime = dealCardObject.optString("dealEndTime")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HHmm Z", Locale.ENGLISH)
        var displayStartTime: Long = -1
        var displayEndTime: Long = -1

        try {
            if (!strDisplayStartTime.isEmpty()) {
                val dateDisplayTime = dateFormat.parse(strDisplayStartTime)
                displayStartTime = dateDisplayTime.time
            }
        } catch (e: ParseException) {
            Logger.error(e)
        }

        try {
            if (!strDisplayEndTime.isEmpty()) {
                val dateDisplayTime = dateFormat.parse(strDisplayEndTime)
                displayEndTime = dateDisplayTime.time
            }
        } catch (e: ParseException) {
            Logger.error(e)
        }

        deal.displayStartTime = displayStartTime
        deal.displayEndTime = displayEndTime
    }
}
