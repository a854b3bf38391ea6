/*
 * Turns a route-restriction JSON string into a list of destination items plus a map from each
 * entry's code to its sellable travel periods, builds the search form's trip types and defaults
 * from ResourceCache labels and parameters, and remembers the codes picked for origin and
 * destination. Parsing runs parseRouteRestrictions, then parseTravelPeriods, which turns each
 * travel period into a Destination with millisecond times; checkDestination,
 * SearchResultComparator ordering and isWithinTravelWindow then keep at most one period per
 * destination element. updateCache and clearDestinationCache keep the two code caches and the
 * changed flag in step with UI selections.
 */
package app.flight.route

import app.destination.DestinationItem
import app.resources.cache.ResourceCache
import app.search.model.Destination
import app.search.model.SearchFormConfig
import app.search.model.TripTypeOption
import app.util.toDate
import app.util.toIntOrZero
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class RouteRestrictionParser {
    /**
     * Code part of the last origin selection, written only by updateCache; empty until then, or
     * when the selection holds no '#'.
     */
    var originCache = ""
        private set
    /**
     * Reflects only the most recent updateCache call, for whichever button it handled.
     */
    private var changed = false
    /**
     * Destination counterpart of originCache; clearDestinationCache empties it.
     */
    var destinationCache = ""
        private set

    /**
     * Reads every label and parameter fresh from ResourceCache on each call; round trip and one
     * way are always offered, multi-city only when siteAllowMulticity converts to true.
     */
    fun buildSearchConfig(): SearchFormConfig {
        val tripTypes = mutableListOf(
            TripTypeOption(
                "R",
                ResourceCache.getInstance().getLabel("tx_merci_text_tt_round_trip")
            ),
            TripTypeOption(
                "O",
                ResourceCache.getInstance().getLabel("tx_merci_text_tt_one_way")
            )
        )

        val siteAllowMulticity: Boolean = app.util.toBoolean(ResourceCache.getInstance().getParameter("siteAllowMulticity"))
        if (siteAllowMulticity) {
            tripTypes += TripTypeOption(
                "M",
                ResourceCache.getInstance().getLabel("tx_merci_multiCity")
            )
        }

        return SearchFormConfig(
            tripTypes = tripTypes,
            departureHint = ResourceCache.getInstance().getLabel("tx_merciapps_departure"),
            departureDefault = ResourceCache.getInstance().getLabel("tx_merciapps_select"),
            arrivalHint = ResourceCache.getInstance().getLabel("tx_merciapps_arrival"),
            arrivalDefault = ResourceCache.getInstance().getLabel("tx_merciapps_select"),
            departureOffset = ResourceCache.getInstance().getParameter("departureUIOffsetDate").toIntOrZero(),
            returnOffset = ResourceCache.getInstance().getParameter("returnDayRange").toIntOrZero(),
            displayFlexDates = app.util.toBoolean(ResourceCache.getInstance().getParameter("displaySearchFlexDates")),
            flexDateChecked = app.util.toBoolean(ResourceCache.getInstance().getParameter("flexDateChecked")),
            siteSearchCount = ResourceCache.getInstance().getParameter("siteSearchCount").toIntOrZero()
        )
    }

    /**
     * Button id 4 means origin and 5 means destination; any other id is ignored. The changed flag
     * is computed against the old cache before it is overwritten, so swapping the two lines would
     * always leave it false.
     */
    fun updateCache(buttonId: Int, uiValue: String) {
        when (buttonId) {
            4 -> { // origin
                updateChangedFlag(uiValue, originCache)
                originCache = getCodeFromSelection(uiValue)
            }

            5 -> { // destination
                updateChangedFlag(uiValue, destinationCache)
                destinationCache = getCodeFromSelection(uiValue)
            }
        }
    }

    private fun updateChangedFlag(uiValue: String, cache: String) {
        changed = getCodeFromSelection(uiValue) != cache
    }

    /**
     * Returns the text before the first '#' only when a '#' is present: 'ABC#Some City' splits
     * into two tokens and gives 'ABC', while 'ABC' alone is one token and gives an empty string.
     */
    fun getCodeFromSelection(selectedData: String): String {
        val tokens = selectedData.split("#")
        return if (tokens.size > 1) tokens[0] else ""
    }

    /**
     * Accepts a period only when its four sale and flight times are all set or all null; a mix,
     * such as a sale window with an unparsed flight date, is dropped.
     */
    private fun checkDestination(destination: Destination): Boolean {
        return (destination.saleStartTime != null && destination.saleEndTime != null &&
                destination.flightStartTime != null && destination.flightEndTime != null) ||
                (destination.saleStartTime == null && destination.saleEndTime == null &&
                        destination.flightStartTime == null && destination.flightEndTime == null)
    }

    /**
     * Each top-level key holds an entry with a name, a code, an optional secondaryName and a
     * destinations array. A JSONException anywhere stops parsing, and whatever was collected
     * before it is still returned; the linked map keeps the order in which keys were visited.
     */
    fun parseRouteRestrictions(routeRestrictionList: String): Pair<List<DestinationItem>, Map<String, List<Destination>>> {
        val routeCountryList = mutableListOf<DestinationItem>()
        val routeRestrictions = linkedMapOf<String, List<Destination>>()

        try {
            val jsonObjectList = JSONObject(routeRestrictionList)
            val iterator = jsonObjectList.keys()
            while (iterator.hasNext()) {
                val destinationItem = DestinationItem()
                val localKey = iterator.next()
                val localObject: JSONObject = jsonObjectList.getJSONObject(localKey)
                val localJSONArray = localObject.getJSONArray("destinations")

                val destinations = mutableListOf<Destination>()

                val length = localJSONArray.length()
                for (i in 0 until length) {
                    val localJSONObject = localJSONArray[i] as JSONObject
                    val travelPeriods = localJSONObject.getJSONArray("travelPeriods")

                    val travelPeriodList = mutableListOf<Destination>()
                    travelPeriodList.clear()
                    parseTravelPeriods(travelPeriods, localJSONObject, travelPeriodList)

                    // only the first sorted travel period that is currently on sale is kept
                    for (destination in travelPeriodList.asSequence()
                        .filter { checkDestination(it) }
                        .sortedWith(SearchResultComparator())
                        .toList()) {
                        // A period with both sale times null also passes here, so it can be the
                        // one kept.
                        if (isWithinTravelWindow(destination)) {
                            destinations.add(destination)
                            break
                        }
                    }

                }

                destinationItem.primaryName = localObject.getString("name")
                if (localObject.has("code")) {
                    val code = localObject.getString("code")
                    destinationItem.codeName = code
                }
                if (localObject.has("secondaryName")) {
                    destinationItem.secondaryName = localObject.getString("secondaryName")
                }
                destinationItem.destinationsList = destinations
                // Unlike the optional check above, getString throws for an entry without code,
                // ending the parse; so every entry added to the list has codeName set, which the
                // !! below relies on.
                val code = localObject.getString("code")
                routeRestrictions[code] = destinations
                // The map has just received this code, so the flag comes down to whether any
                // destination element kept a period on sale today.
                destinationItem.isValidForToday = hasRestrictions(destinationItem.codeName!!, routeRestrictions)
                routeCountryList.add(destinationItem)
            }
        } catch (e: JSONException) {
            Logger.logException(e)
        }

        return Pair(routeCountryList, routeRestrictions)
    }

    /**
     * Inclusive check of the current time in milliseconds; because saleEndTime was pushed to the
     * day's last millisecond, the final sale date counts for its whole day. A period with only one
     * sale time fails.
     */
    private fun isWithinTravelWindow(destination: Destination): Boolean {
        val today = System.currentTimeMillis()
        val sale = destination.saleStartTime
        val saleEnd = destination.saleEndTime
        return if (sale != null && saleEnd != null) {
            today in sale..saleEnd
        } else {
            sale == null && saleEnd == null
        }
    }



    /**
     * jsonArray only supplies the count; each period is read again from jsonObject's
     * travelPeriods, and name and code come from the enclosing object, so every Destination in the
     * list shares them. A date that toDate returns null for leaves that time null.
     */
    private fun parseTravelPeriods(jsonArray: JSONArray, jsonObject: JSONObject, list: MutableList<Destination>) {
        val length = jsonArray.length()
        for (j in 0 until length) {
            val travelPeriod = jsonObject.getJSONArray("travelPeriods").getJSONObject(j)
            val name = jsonObject.getString("name")
            val code = jsonObject.getString("code")
            val destination = Destination(name, code)
            destination.days = travelPeriod.getString("days")
            val fromFlightDate = travelPeriod.getString("flightStartTime").toDate(
                "yyyy-MM-dd",
                Locale.US
            )
            destination.flightStartTime = fromFlightDate?.time

            val fromSaleDate = travelPeriod.getString("saleStartDate").toDate(
                "yyyy-MM-dd",
                Locale.US
            )
            destination.saleStartTime = fromSaleDate?.time

            val endFlightDateRaw = travelPeriod.getString("flightEndTime").toDate(
                "yyyy-MM-dd",
                Locale.US
            )
            destination.flightEndTime = endFlightDateRaw?.time

            val endSalesDateRaw = travelPeriod.getString("saleEndDate").toDate(
                "yyyy-MM-dd",
                Locale.US
            )
            destination.saleEndTime = endSalesDateRaw?.time

            // move end dates to the last millisecond of that day
            destination.saleEndTime = destination.saleEndTime?.plus(86400000L - 1L)
            destination.flightEndTime = destination.flightEndTime?.plus(86400000L - 1L)
            list.add(destination)
        }
    }

    /**
     * Returns true only when dest maps to a non-empty list; its only caller has just stored dest
     * in the map, so the lookup finds it.
     */
    private fun hasRestrictions(dest: String, routeRestrictions: Map<String, List<Destination>>): Boolean {
        val validForToday = routeRestrictions.containsKey(dest)
        val restrictedTravelPeriodList = routeRestrictions[dest]!!
        return restrictedTravelPeriodList.isNotEmpty() && validForToday
    }

    /**
     * Resets only the destination selection; originCache and changed keep their values.
     */
    fun clearDestinationCache() {
        destinationCache = ""
    }

    /**
     * Lets code outside the class reach the private check by passing a parser instance explicitly.
     */
    companion object {
        /** The Java filter's form of the destination check. */
        @JvmStatic fun checkDestination(parser: RouteRestrictionParser, destination: Destination) = parser.checkDestination(destination)
    }
}
