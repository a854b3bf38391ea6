/*
 * Builds and edits the flight search form held in SearchData: bound legs, multi-city legs,
 * airports, passengers, cabin and the calendar window. openSearchData has two paths. Without a
 * deal, it posts a SearchDataCallback to DataStore. With a deal, it asks the cache store for
 * "airportList", whose handler passes the arguments to handleDealSelection; that builds default
 * data with createSearchData, layers the deal's cabins, trip type, airports and dates onto it, and
 * gives it to the caller's callback. parseSearchData restores saved JSON, and finishSearchSetup
 * then moves stale dates forward. Date edits end in processCalendarUpdate, which rewrites the
 * display strings and time pairs from depTime and arrTime so those fields stay in step.
 */
@file:JvmName("SearchUtilsKt")

package app.search.util

import app.cache.bridge.CacheStoreHolder
import app.destination.DestinationItem
import app.flight.deal.DealObject
import app.resources.cache.ResourceCache
import app.search.model.AirportData
import app.search.model.BoundData
import app.search.model.CabinData
import app.search.model.CabinObject
import app.search.model.CalendarData
import app.search.model.Destination
import app.search.model.FlexibleDateData
import app.search.model.ItemList
import app.search.model.MultiCityData
import app.search.model.Pax
import app.search.model.PaxData
import app.search.model.SearchData
import app.search.model.SearchFormConfig
import app.search.model.TripTypeOption
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.util.formatDate
import app.util.startOfDay
import app.util.toBoolean
import app.util.toCalendar
import app.util.toDate
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterCornerTypes
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns the selected trip type into bound legs. "R" gives an outbound leg and a return leg with
 * the codes swapped, "O" gives one outbound leg, and any other code gives an empty list. The
 * fourth and fifth constructor arguments are the text before the first comma of each description
 * when it has a comma, otherwise the plain code; e.g. depDesc "Paris, CDG" gives "Paris".
 */
fun SearchData.getBoundData(): ArrayList<BoundData> {
    val list = ArrayList<BoundData>()
    val airports: AirportData = airportData
    var depCode = airports.depCode
    if (airports.depDesc.contains(",")) {
        depCode = airports.depDesc.split(",")[0]
    }
    var arrCode2 = airports.arrCode
    if (airports.arrDesc.contains(",")) {
        arrCode2 = airports.arrDesc.split(",")[0]
    }
    val str = tripTypes.selected.code

    if ("R" == str) {
        var bd = BoundData(airports.depCode, airports.arrCode, calendarData.depTimePair.first, depCode, arrCode2, calendarData.depTimePair.second)
        list.add(bd)
        // The return leg reverses both code pairs and takes its time and zone id from arrTimePair
        // instead of depTimePair.
        bd = BoundData(airports.arrCode, airports.depCode, calendarData.arrTimePair.first, arrCode2, depCode, calendarData.arrTimePair.second)
        list.add(bd)
    } else if ("O" == str) {
        val bd = BoundData(airports.depCode, airports.arrCode, calendarData.depTimePair.first, depCode, arrCode2, calendarData.depTimePair.second)
        list.add(bd)

    }
    return list
}

/**
 * Like the two setters below, this mutates searchData in place and returns the same instance so
 * calls can be chained; the route-sale flag is stored as flexibleDatesEnabled.
 */
fun setRouteSaleFlag(flag: Boolean, searchData: SearchData): SearchData {
    searchData.flexibleDateData.flexibleDatesEnabled = flag
    return searchData
}

fun setCabinIndex(pos: Int, searchData: SearchData): SearchData {
    searchData.cabinData.selection = pos
    return searchData
}

fun setOneWayFlag(flag: Boolean, searchData: SearchData): SearchData {
    searchData.oneWay = flag
    return searchData
}

/**
 * Writes the "recentSearch" marker with commit, which writes synchronously, before posting the
 * data and trip type position to DataStore wrapped in a RecentSearchCallback.
 */
fun saveRecentSearch(tripTypePos: Int, searchData: SearchData): SearchData {
    val editor = AppPreferences.sharedPreferences.edit()
    editor.putString("recentSearch", "true")
    editor.commit()
    DataStore.post("recent_search_data_key", RecentSearchCallback(searchData, tripTypePos))
    return searchData
}

/**
 * Appends only when the list already has a leg, so an empty list stays empty. The new leg copies
 * the last leg's date strings. It also takes the last leg's arrival as its departure, unless that
 * arrival still shows the to-destination placeholder text, so consecutive legs chain city to city.
 */
fun ArrayList<MultiCityData>.addMultiCityItem() {
    val item: MultiCityData = MultiCityData()
    if (!isEmpty()) {
        val lastItem: MultiCityData = get(size - 1)
        if (ResourceCache.instance.getString("tx_merci_text_tt_to_dest") != lastItem.arrivalTitle) {
            copyArrivalToDeparture(item, lastItem)
        }
        item.dateParamString = lastItem.dateParamString
        item.dateUIString = lastItem.dateUIString
        add(item)
    }
}

/**
 * Sets the departure title to the description up to its first comma and the subtitle to the code
 * in parentheses; e.g. "LHR#London, Heathrow" gives title "London" and subtitle " (LHR)". The
 * leg's arrival is reset to the placeholder title with an empty code. Input without "#", or an
 * index at or past size, changes nothing.
 */
fun ArrayList<MultiCityData>.updateMultiCityDeparture(airportData: String, index: Int) {
    // airportData has the form "code#description"
    val ss = airportData.split("#")
    if (ss.size > 1 && index < size) {
        val item = get(index)
        item.departureCode = ss[0]
        item.departureSubTitle = " (" + item.departureCode + ")"
        item.departureTitle = ss[1].split(",")[0]
        item.arrivalTitle = ResourceCache.instance.getString("tx_merci_text_tt_to_dest")
        item.arrivalSubTitle = ""
        item.arrivalCode = ""
    }
}

/**
 * Parses the same way as the departure update. When a following leg exists, its departure is
 * filled from this new arrival.
 */
fun ArrayList<MultiCityData>.updateMultiCityArrival(airportData: String, index: Int) {
    val ss = airportData.split("#")
    if (ss.size > 1 && index < size) {
        val item = get(index)
        item.arrivalCode = ss[0]
        item.arrivalSubTitle = " (" + item.arrivalCode + ")"
        item.arrivalTitle = ss[1].split(",")[0]
        if (size > index + 1) {
            val next: MultiCityData = get(index + 1)
            // Only fill the next leg's departure while it still shows the placeholder
            if (ResourceCache.instance.getString("tx_merci_from") == next.departureTitle) {
                copyArrivalToDeparture(next, item)
            }
        }
    }
}

// Takes over the source leg's arrival as the target leg's departure
private fun copyArrivalToDeparture(target: MultiCityData, source: MultiCityData) {
    target.departureCode = source.arrivalCode
    target.departureTitle = source.arrivalTitle
    target.departureSubTitle = source.arrivalSubTitle
}

/**
 * Removes the leg at pos; a pos at or past size is ignored.
 */
fun ArrayList<MultiCityData>.deleteMultiCityItem(pos: Int) {
    if (!isEmpty() && pos < size) {
        removeAt(pos)
    }
}

/**
 * Each leg dated before today gets today's date string and a UI string in the "dd MMM yyyy, EEEE"
 * pattern; legs dated today or later keep their dates.
 */
fun updateMultiCityDates(multiCityList: ArrayList<MultiCityData>) {
    for (mc in multiCityList) {
        val elapsed = mc.dateParamString.toDate()
        // Today is formatted and parsed back with toDate, so the comparison uses the same
        // representation as the legs' own dateParamString.
        val date = formatDate(Calendar.getInstance().time)
        val nextDate = date.toDate()
        if (null != nextDate) {
            if (nextDate.after(elapsed)) {
                mc.dateParamString = date
                mc.dateUIString = formatDate(nextDate, "dd MMM yyyy, EEEE")
            }
        }
    }
}

/**
 * Swaps codes and descriptions together so each code keeps its description; e.g. LHR to JFK
 * becomes JFK to LHR.
 */
fun AirportData.updateAirportDataOnSwap() {
    val code = depCode
    depCode = arrCode
    arrCode = code

    val desc = depDesc
    depDesc = arrDesc
    arrDesc = desc
}

/**
 * Replaces the passenger list. When countPassengers gives a positive total, that number becomes
 * the title; a total of zero leaves the previous title.
 */
fun PaxData.updatePaxData(updatedPaxList: ArrayList<Pax>) {
    paxList = updatedPaxList
    val sum: Int = countPassengers()
    if (sum > 0) {
        title = if (sum > 1) sum.toString() else sum.toString()
    }
}

/**
 * Mutates both objects so the selected trip type and the calendar's tripType code stay the same.
 */
fun onTripTypeSelected(tabViewObject: TripTypeOption, tripData: ItemList, calendarData: CalendarData) {
    tripData.selected = tabViewObject
    calendarData.tripType = tabViewObject.code
}

/**
 * Delegates directly, so no minActiveTime or maxActiveTime is set here; only the existing
 * maxActiveTime is applied, through validateArrDate.
 */
fun CalendarData.updateCalendarData(departureTime: Long, arrivalTime: Long, afterDaysToAvoid: Int) {
    processCalendarUpdate(departureTime, arrivalTime, afterDaysToAvoid)
}

/**
 * Clamps the dates to a window before formatting. The departure is raised to the later of today's
 * start and the toCalendar form of startTime, and the maximum becomes endTime.
 */
fun CalendarData.restrictCalendarData(
    startTime: Long,
    endTime: Long,
    afterDaysToAvoid: Int
) {

    val current = Calendar.getInstance()
    val today = startOfDay(current)
    val excludedTime = toCalendar(startTime).timeInMillis

    var depTime = excludedTime
    var arrTime = endTime


    // A non-zero arrTime means dates were already chosen; those are clamped instead of the
    // startTime and endTime defaults.
    if (this.arrTime != 0L) {
        depTime = this.depTime
        arrTime = this.arrTime
    }
    // A departure in the past moves to the start of today, which also becomes the earliest
    // selectable time.
    if (depTime < today.timeInMillis) {
        depTime = today.timeInMillis
        this.minActiveTime = depTime
    } else {
        // Otherwise the departure may not precede excludedTime, and minActiveTime is the later of
        // excludedTime and today's start.
        if (depTime < excludedTime) {
            depTime = excludedTime
        }
        if (excludedTime > today.timeInMillis)
            this.minActiveTime = excludedTime
        else
            this.minActiveTime = today.timeInMillis
    }

    // If there is no arrival yet or it falls before the departure, set it to the departure plus the given days

    if (arrTime < depTime || this.arrTime == 0L) {
        // Reuses the today Calendar to compute depTime plus afterDaysToAvoid days, then adds one
        // day less one millisecond. E.g. a depTime at midnight on the 10th with 3 days gives
        // 23:59:59.999 on the 13th, capped at endTime.
        today.time = Date(depTime)
        today.add(Calendar.DATE, afterDaysToAvoid)
        today.timeInMillis = today.timeInMillis + (24 * 60 * 60 * 1000) - 1
        if (today.timeInMillis > endTime) {
            arrTime = endTime
        } else {
            arrTime = today.timeInMillis
        }

    }
    //Restrict maximum date for arrival or departure
    this.maxActiveTime = endTime
    // Runs after maxActiveTime is set, because its validateArrDate call clamps arrTime against
    // that maximum.
    processCalendarUpdate(depTime, arrTime, afterDaysToAvoid)
}

/**
 * Reads the dates from the calendarData argument but writes into the receiver through
 * processCalendarUpdate; finishSearchSetup passes the same object as both. A past departure moves
 * to today's start and keeps the arrival, and processCalendarUpdate then moves an arrival that is
 * now before the departure to departure plus afterDaysToAvoid days.
 */
fun CalendarData.restrictCalendarDataForPrefill(
    calendarData: CalendarData,
    afterDaysToAvoid: Int
) {

    val current = Calendar.getInstance()
    val today = startOfDay(current)

    var depTime = calendarData.depTime
    var arrTime = calendarData.arrTime


    if (calendarData.depTime < today.timeInMillis) {
        depTime = today.timeInMillis
    } else if (arrTime < depTime) {
        // Same end-of-day rule as restrictCalendarData, but capped at the calendar's own
        // maxActiveTime.
        today.timeInMillis = depTime
        today.add(Calendar.DATE, afterDaysToAvoid)
        today.timeInMillis = today.timeInMillis + (24 * 60 * 60 * 1000) - 1
        if (today.timeInMillis > calendarData.maxActiveTime) {
            arrTime = calendarData.maxActiveTime
        } else {
            arrTime = today.timeInMillis
        }

    }
    processCalendarUpdate(depTime, arrTime, afterDaysToAvoid)
}

/**
 * Stores departureTime and derives arrTime, then fills the day, short month, year and long weekday
 * strings for both dates in the default locale. An arrival before the departure becomes departure
 * plus afterDaysToAvoid days.
 */
fun CalendarData.processCalendarUpdate(departureTime: Long, arrivalTime: Long, afterDaysToAvoid: Int) {
    val departureCalendar = Calendar.getInstance()
    val arrivalCalendar = Calendar.getInstance()
    val sdfDay = SimpleDateFormat("dd", Locale.getDefault())
    val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
    val sdfMonth = SimpleDateFormat("MMM", Locale.getDefault())

    // Falls back to the device zone id when none is saved. When the saved id differs from the
    // device zone, both calendars switch to it, so the strings show dates in that zone.
    // java.util.TimeZone maps an unknown id to GMT.
    val selectedTimeZone = AppPreferences.sharedPreferences.getString("SELECTED_TIMEZONE", TimeZone.getDefault().id)
    val currentTimeZone = TimeZone.getDefault()
    if (currentTimeZone.getID() != selectedTimeZone) {
        departureCalendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
        arrivalCalendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
    }
    this.depTime = departureTime
    departureCalendar.time = Date(departureTime)
    if (arrivalTime < departureTime) {
        arrivalCalendar.time = departureCalendar.time
        arrivalCalendar.add(Calendar.DATE, afterDaysToAvoid)
        this.arrTime = arrivalCalendar.timeInMillis
    } else {
        this.arrTime = arrivalTime
        arrivalCalendar.time = Date(arrivalTime)
    }
    // Must run before the strings are formatted, since it may move both arrivalCalendar and
    // arrTime.
    validateArrDate(arrivalCalendar)
    depDate = sdfDay.format(departureCalendar.time)
    depMonth = sdfMonth.format(departureCalendar.time)
    depYear = sdfYear.format(departureCalendar.time)
    depDay = departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    arrDate = sdfDay.format(arrivalCalendar.time)
    arrMonth = sdfMonth.format(arrivalCalendar.time)
    arrYear = sdfYear.format(arrivalCalendar.time)
    arrDay = arrivalCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    depTimePair = Pair<Long, String>(this.depTime, selectedTimeZone)
    arrTimePair = Pair<Long, String>(this.arrTime, selectedTimeZone)
}

/**
 * With a deal, the config, deal and callback go to the cache store's "airportList" action, whose
 * handler calls handleDealSelection and returns null; their order res, deal, callback must match
 * the casts there. Without a deal, a SearchDataCallback carrying the callback, config and rounding
 * flag is posted under search_data_key.
 */
fun openSearchData(res: SearchFormConfig, performCalendarRoundingShift: Boolean, deal: DealObject?, onSearchDataInitialized: (SearchData) -> Unit) {
    if (deal != null) {
        CacheStoreHolder().storeAction.invoke("airportList", { handleDealSelection(it); null }, arrayListOf(res, deal, onSearchDataInitialized))
    } else {
        DataStore.post("search_data_key", SearchDataCallback(onSearchDataInitialized, res, performCalendarRoundingShift))
    }
}

/**
 * Null or empty JSON gives fresh defaults without finishSearchSetup. Saved JSON is replaced by
 * defaults when it is marked invalid, or when flightRouteSaleEnabled parses as true and a rounding
 * shift is requested. In both of those cases finishSearchSetup still runs on the result.
 */
fun parseSearchData(searchDataJson: String?, res: SearchFormConfig, performCalendarRoundingShift: Boolean): SearchData {
    var searchData: SearchData
    if (searchDataJson != null && searchDataJson.length > 0) {
        searchData = Gson().fromJson(searchDataJson, SearchData::class.java)
        if (searchData.invalid) {
            searchData = createSearchData(res)
        }
        if (java.lang.Boolean.parseBoolean(ResourceCache.instance.getParameter("flightRouteSaleEnabled")) && performCalendarRoundingShift)
            searchData = createSearchData(res)
        finishSearchSetup(searchData, res)

    } else {
        searchData = createSearchData(res)
    }
    return searchData
}

/**
 * With route sale enabled, only the prefill clamp runs. Otherwise multi-city legs move from past
 * dates to today. Other trip types get a rebuilt calendar when the departure is already past, or
 * else go through the 361-day check in handleTimeBackwards. initialized is set on every path.
 */
fun finishSearchSetup(searchData: SearchData, res: SearchFormConfig) {
    if (ResourceCache.instance.getParameter("flightRouteSaleEnabled").toBoolean()) {
        val calendarData = searchData.calendarData
        calendarData.restrictCalendarDataForPrefill(calendarData, afterDaysToAvoid = res.returnOffset)
    } else {
        val items: ItemList = searchData.tripTypes
        if (items.selected.code == "M") {
            updateMultiCityDates(searchData.multiCityList)
        } else {
            val depTime = searchData.calendarData.depTime
            val now = Calendar.getInstance()
            // Compared with the current instant, so a departure earlier today also counts as past
            // and is rebuilt from departureOffset.
            if (depTime < now.timeInMillis) {
                searchData.calendarData = buildCalendarData(searchData.calendarData.tripType, res.departureOffset, res.returnOffset)
            } else {
                searchData.calendarData = searchData.handleTimeBackwards(res.departureOffset, res.returnOffset)
            }
        }
    }
    searchData.initialized = true
}

/**
 * Resets minActiveTime to now and maxActiveTime to now plus 361 days on the existing object, and
 * returns that object if both dates fit. If either date lies past the maximum, it returns a new
 * CalendarData whose departure and arrival are the same instant: the maximum moved back by
 * dayOffset twice and by maxDays. E.g. dayOffset 1 and maxDays 7 give now plus 352 days, with
 * device zone ids in both pairs.
 */
fun SearchData.handleTimeBackwards(dayOffset: Int, maxDays: Int): CalendarData {

    val calendar = Calendar.getInstance()

    val calendarData = this.calendarData

    calendarData.minActiveTime = calendar.timeInMillis

    calendar.add(Calendar.DAY_OF_YEAR, 361)

    calendarData.maxActiveTime = calendar.timeInMillis

    if (calendarData.depTime > calendarData.maxActiveTime ||
            calendarData.arrTime > calendarData.maxActiveTime) {

        val sdfMonth = SimpleDateFormat("MMM", Locale.getDefault())
        val sdfDay = SimpleDateFormat("dd", Locale.getDefault())
        val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
        calendar.add(Calendar.DATE, -1*dayOffset)
        calendar.add(Calendar.DATE, -1*dayOffset)
        calendar.add(Calendar.DATE, -1*maxDays)

        val departureTimeInMillis = calendar.timeInMillis
        val depDate = sdfDay.format(calendar.time)
        val depMonth = sdfMonth.format(calendar.time)
        val depYear = sdfYear.format(calendar.time)
        val depDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

        val arrivalTimeInMillis = calendar.timeInMillis
        val arrDate = sdfDay.format(calendar.time)
        val arrMonth = sdfMonth.format(calendar.time)
        val arrYear = sdfYear.format(calendar.time)
        val arrDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

        val departureTimePair = Pair(departureTimeInMillis, TimeZone.getDefault().id)
        val arrivalTimePair = Pair(arrivalTimeInMillis, TimeZone.getDefault().id)


        return CalendarData(depDate, depMonth, depYear, depDay, arrDate, arrMonth, arrYear,
                arrDay, departureTimeInMillis, arrivalTimeInMillis, calendarData.tripType, calendarData.minActiveTime, calendarData.maxActiveTime, departureTimePair, arrivalTimePair)
    }
    return this.calendarData
}

/**
 * Builds form data from config defaults: the trip types, default airports with their hints, a
 * passenger title of "1" with the default pax list, the configured cabin index, the flexible-date
 * flags, and a calendar built from the first selected trip type.
 */
private fun createSearchData(res: SearchFormConfig): SearchData {
    val tripTypes: ItemList = ItemList(res.tripTypes)
    val airportData = AirportData(res.departureDefault, res.departureHint, res.arrivalDefault, res.arrivalHint)
    val paxData = PaxData("1", AppConfigHolder.AwardConverterFlag.getPaxConfig().getDefaultPaxList(),
            AppConfigHolder.AwardConverterFlag.getPaxInfoTypes())
    val cabinData = defaultCabinClass()
    val flexibleDateData = FlexibleDateData(res.flexDateChecked, res.displayFlexDates)
    return SearchData(true, tripTypes, airportData, buildCalendarData(tripTypes.selected.code, res.departureOffset, res.returnOffset), paxData, cabinData, flexibleDateData)
}

/**
 * Departure is now plus dayOffset days, and arrival is now plus dayOffset plus maxDays days, both
 * keeping the current time of day; e.g. offsets 1 and 7 give tomorrow and eight days out. The
 * selectable range runs from now to now plus 361 days, and both pairs carry the device zone id.
 */
private fun buildCalendarData(tripType: String, dayOffset: Int, maxDays: Int): CalendarData {
    var calendar = Calendar.getInstance()
    var nextDayCalendar = Calendar.getInstance()
    var calendarData: CalendarData
    val minDate = Calendar.getInstance()
    var maxDate = Calendar.getInstance()
    maxDate.add(Calendar.DAY_OF_YEAR, 361)
    val sdfMonth = SimpleDateFormat("MMM", Locale.getDefault())
    val sdfDay = SimpleDateFormat("dd", Locale.getDefault())
    val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())
    calendar.add(Calendar.DATE, dayOffset)
    nextDayCalendar.add(Calendar.DATE, dayOffset)
    nextDayCalendar.add(Calendar.DATE, maxDays)
    val departureTimeInMillis = calendar.timeInMillis
    val depDate = sdfDay.format(calendar.time)
    val depMonth = sdfMonth.format(calendar.time)
    val depYear = sdfYear.format(calendar.time)
    val depDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val arrivalTimeInMillis = nextDayCalendar.timeInMillis
    val arrDate = sdfDay.format(nextDayCalendar.time)
    val arrMonth = sdfMonth.format(nextDayCalendar.time)
    val arrYear = sdfYear.format(nextDayCalendar.time)
    val arrDay = nextDayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val departureTimePair = Pair(departureTimeInMillis, TimeZone.getDefault().id)
    val arrivalTimePair = Pair(arrivalTimeInMillis, TimeZone.getDefault().id)

    calendarData = CalendarData(depDate, depMonth, depYear, depDay, arrDate, arrMonth, arrYear,
            arrDay, departureTimeInMillis, arrivalTimeInMillis, tripType, minDate.timeInMillis, maxDate.timeInMillis, departureTimePair, arrivalTimePair)
    return calendarData
}

/**
 * Runs only when the deal has both codes and the airport JSON is non-empty. The "array" of the
 * filterCornerTypes result is scanned for entries whose code matches, and their names become the
 * descriptions; the scan stops once both are found. A code without a match leaves an empty
 * description, while both codes are still set from the deal.
 */
fun setDealAirports(
    searchData: SearchData,
    deal: DealObject,
    airportList: String
) {
    if (!deal.originLocationCode.isNullOrEmpty() && !deal.destinationLocationCode.isNullOrEmpty() && airportList.isNotEmpty()) {

        val arrayList = filterCornerTypes(airportList).getJSONArray("array")
        val count = arrayList.length()

        var departureCode = ""
        var arrivalCode = ""

        for (i in 0 until count) {
            val airport = arrayList.getJSONObject(i)
            if (airport.getString("code") == deal.originLocationCode) {
                departureCode = airport.getString("name")
            }

            if (airport.getString("code") == deal.destinationLocationCode) {
                arrivalCode = airport.getString("name")
            }

            if (departureCode.isNotEmpty() && arrivalCode.isNotEmpty()) {
                break
            }
        }
        val airportData = searchData.airportData
        // The !! holds because the guard above checked that both codes are non-empty.
        airportData.arrCode = deal.destinationLocationCode!!
        airportData.depCode = deal.originLocationCode!!
        airportData.arrDesc = arrivalCode
        airportData.depDesc = departureCode
    }
}

/**
 * Collects, in configured order, the cabins whose code is listed in deal.cabinClasses. When any
 * match, the cabin list held by AppConfigHolder.AwardConverterFlag is replaced with them and index
 * 0, the first match, is selected. With no match, both are left as they were.
 */
fun setDealCabins(
    searchData: SearchData, deal: DealObject
) {
    val localCabinObjects: ArrayList<CabinObject> = ArrayList()
    for (cabin in AppConfigHolder.AwardConverterFlag.getCabinList()) {
        if (deal.cabinClasses.contains(cabin.code)) {
            localCabinObjects.add(cabin)
        }
    }

    if (localCabinObjects.isNotEmpty()) {
        AppConfigHolder.AwardConverterFlag.setCabinList(localCabinObjects)
        searchData.cabinData.selection = 0
    }
}

/**
 * Acts only when the deal has both travelStart and travelEnd. The calendar becomes the deal window
 * with minDays 0, so no shift is applied.
 */
fun setDealDates(
    searchData: SearchData,
    deal: DealObject,
    dayOffset: Int
) {
    if (deal.travelStart != null && deal.travelEnd != null) {
        val start = deal.travelStart!!
        val end = deal.travelEnd!!
        searchData.calendarData = buildCalendarDataFromDates(
            start,
            end,
            searchData.tripTypes.selected.code,
            dayOffset,
            minDays = 0
        )
    }
}

/**
 * Selects the first trip type, in the form's own order, whose code the deal lists; if none
 * overlap, the current selection stays.
 */
fun applyDealTripType(
    searchData: SearchData, deal: DealObject
) {
    if (deal.tripTypes.isNotEmpty()) {
        val tripTypeObjectList: ArrayList<TripTypeOption> = ArrayList()
        val tripTypeObjects: List<TripTypeOption> = searchData.tripTypes.items
        for (tripObject in tripTypeObjects) {
            if (deal.tripTypes.contains(tripObject.code)) {
                tripTypeObjectList.add(tripObject)
            }
        }
        if (tripTypeObjectList.isNotEmpty()) {
            searchData.tripTypes.selected = tripTypeObjectList.get(0)
        }
    }
}

/**
 * The trip type is applied before setDealDates because that call stamps the selected trip type
 * code into the new calendar.
 */
fun applyDeal(
    searchData: SearchData,
    res: SearchFormConfig,
    deal: DealObject,
    arrAirportListJson: String
) {
    setDealCabins(searchData, deal)
    applyDealTripType(searchData, deal)
    setDealAirports(searchData, deal, arrAirportListJson)
    setDealDates(searchData, deal, res.departureOffset)
}

@Suppress("UNCHECKED_CAST")
fun handleDealSelection(
    dealsArgs: ArrayList<Any>
) {
    // Expects the fetched airport list first and then the items of the list built in
    // openSearchData (the cache appends them), res, deal and callback in that order. Shorter lists
    // are dropped silently and the callback is never invoked.
    if (dealsArgs.size >= 2) {
        val airportJson = dealsArgs[0].toString()
        val dealsList: ArrayList<Any> = ArrayList(dealsArgs.subList(1, dealsArgs.size))
        if (dealsList.size >= 3) {
            val res = dealsList[0] as SearchFormConfig
            val deal = dealsList[1] as DealObject
            val callback = dealsList[2] as (SearchData) -> Unit
            // The deal overlays a default form built from res rather than a saved search.
            val searchData = createSearchData(res)
            applyDeal(searchData, res, deal, airportJson)
            callback.invoke(searchData)
        }
    }
}

/**
 * The departure is the start of the window and the return its end; the selectable range runs
 * from start to end, both shifted by minDays.
 */
private fun buildCalendarDataFromDates(
    start: java.util.Date,
    end: java.util.Date,
    tripType: String,
    dayOffset: Int,
    minDays: Int
): CalendarData {

    // The deal's instants keep their time of day; only whole days are added below.
    val calendar = Calendar.getInstance()
    val nextDayCalendar = Calendar.getInstance()

    calendar.time = start
    nextDayCalendar.time = end

    val sdfMonth = SimpleDateFormat("MMM", Locale.getDefault())
    val sdfDay = SimpleDateFormat("dd", Locale.getDefault())
    val sdfYear = SimpleDateFormat("yyyy", Locale.getDefault())

    calendar.add(Calendar.DATE, minDays)
    nextDayCalendar.add(Calendar.DATE, minDays)

    val departureTimeInMillis = calendar.timeInMillis
    val depDate = sdfDay.format(calendar.time)
    val depMonth = sdfMonth.format(calendar.time)
    val depYear = sdfYear.format(calendar.time)
    val depDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    val arrivalTimeInMillis = nextDayCalendar.timeInMillis
    val arrDate = sdfDay.format(nextDayCalendar.time)
    val arrMonth = sdfMonth.format(nextDayCalendar.time)
    val arrYear = sdfYear.format(nextDayCalendar.time)
    val arrDay = nextDayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    // These pairs use the device zone id, while processCalendarUpdate uses the SELECTED_TIMEZONE
    // preference.
    val departureTimePair = Pair(departureTimeInMillis, TimeZone.getDefault().id)
    val arrivalTimePair = Pair(arrivalTimeInMillis, TimeZone.getDefault().id)

    val maxDate = nextDayCalendar.timeInMillis

    return CalendarData(
        depDate,
        depMonth,
        depYear,
        depDay,
        arrDate,
        arrMonth,
        arrYear,
        arrDay,
        departureTimeInMillis,
        arrivalTimeInMillis,
        tripType,
        departureTimeInMillis,
        maxDate,
        departureTimePair,
        arrivalTimePair
    )
}

/**
 * Acts only when arrTime exceeds maxActiveTime. The arrival becomes one millisecond before the
 * maximum, or the departure if that is later; e.g. max 1000 and departure 2000 give 2000. The
 * given calendar moves too, so callers format the clamped value.
 */
fun CalendarData.validateArrDate(arrCal: Calendar) {
    if (arrTime > maxActiveTime) {
        var selectedArrival: Long = maxActiveTime - 1
        if (selectedArrival < depTime) {
            selectedArrival = depTime
        }
        arrCal.time = Date(selectedArrival)
        arrTime = selectedArrival
    }
}

/**
 * The preselected code is the defaultCabinClass parameter when showCabinClass is true, else
 * defaultCFF; findCabinClassIndex turns it into an index into the configured cabin list.
 */
fun defaultCabinClass(): CabinData {
    val preselectedCabinClass:
            String =
        if (ResourceCache.instance.getParameter("showCabinClass").toBoolean()) {
            ResourceCache.instance.getParameter("defaultCabinClass")
        } else
            ResourceCache.instance.getParameter("defaultCFF")
    return findCabinClassIndex(
        AppConfigHolder.AwardConverterFlag.getCabinList(),
        preselectedCabinClass
    )
}

/**
 * Returns the index of the last entry with a matching code. No match, or an empty list, gives
 * index 0.
 */
private fun findCabinClassIndex(cabinClassList: ArrayList<CabinObject>, cabin: String) : CabinData {
    var index = 0
    for (i in 0..cabinClassList.size-1) {
        if (cabin == cabinClassList[i].code) {
            index=i
        }
    }
    return CabinData(index)
}

/**
 * Sets the leg's date, re-sorts multiple legs with DateComparator and returns the leg's new
 * position. A position outside the list throws from this[position].
 */
fun ArrayList<MultiCityData>.updateMultiCityDate(position: Int, time: Long): Int {
    val mc = this[position]
    mc.setDate(Date(time))
    if (size > 1) {
        sortWith(DateComparator())
    }
    return indexOf(mc)
}

/**
 * For "code#desc" input, the departure takes the full description (commas kept, unlike the
 * multi-city updates) and the arrival is cleared. Input without "#" changes nothing. Returns the
 * same instance.
 */
fun AirportData.departureAirportChanged(selectedData: String): AirportData {
    val ss = selectedData.split("#")
    if (ss.size > 1) {
        depCode = ss[0]
        depDesc = ss[1]
        arrCode = ""
        arrDesc = ""
    }
    return this
}

fun SearchData.updateAirportData(selectedData: String, pos: Int): SearchData {
    val ss = selectedData.split("#")
    if (ss.size > 1) {
        // 4 marks a departure selection, anything else the arrival
        if (pos == 4) {
            // Unlike departureAirportChanged, a departure change here keeps the current arrival.
            val item = airportData
            item.depCode = ss[0]
            item.depDesc = ss[1]
        } else{
            val item = airportData
            item.arrCode = ss[0]
            item.arrDesc = ss[1]
        }
    }
    return this
}

/**
 * Takes the entry keyed by airportCode and renames its "destinations" to "array", the key
 * getAirportsList also produces; it drops name and code and keeps any other fields. A missing
 * code, missing destinations or malformed JSON is logged and gives an empty string.
 */
fun routeRestrictionsForAirport(airportCode: String, routeRestrictionList: String): String {
    try{
        val jsonObject = JSONObject(routeRestrictionList).getJSONObject(airportCode)
        jsonObject.put("array",jsonObject.getJSONArray("destinations"))
        jsonObject.remove("destinations")
        jsonObject.remove("name")
        jsonObject.remove("code")
        return jsonObject.toString()
    }catch (ex: JSONException) {
        Logger.log(ex, ex.toString())
        return ""
    }

}

/**
 * Gives {"array": [{"name", "code"}, ...]}, one item per top-level entry. A JSON error keeps the
 * items read before it.
 */
fun getAirportsList(routeRestrictionList: String): String {
    val airportsList = JSONObject()
    val array = JSONArray()
    try {
        val routes = JSONObject(routeRestrictionList)
        val keys = routes.keys()
        while (keys.hasNext()) {
            // Each top-level value must be an object with name and code strings; the first that is
            // not raises JSONException and ends the loop.
            val airport = routes.getJSONObject(keys.next())
            val name = airport.getString("name")
            val code = airport.getString("code")
            val item = JSONObject()
            item.put("name", name)
            item.put("code", code)
            array.put(item)
        }
        airportsList.put("array", array)
    } catch (ex: JSONException) {
        Logger.error(ex)
        airportsList.put("array", array)
    }
    return airportsList.toString()
}

/**
 * Maps each destination's name and code to a new DestinationItem in the same order; an empty list
 * gives an empty result.
 */
fun List<Destination>.toListObjects(): ArrayList<DestinationItem> {
    val listItems: ArrayList<DestinationItem> = ArrayList()
    for (destination in this) {
        val listItem: DestinationItem = DestinationItem()
        listItem.primaryName = destination.name
        listItem.codeName = destination.code
        listItems.add(listItem)
    }
    return listItems
}

/**
 * Returns true at the first stored search that isSameAs the new one, and copies the new search's
 * id onto that stored entry. A false result leaves the list untouched.
 */
fun isDuplicateSearch(oldSearchList: List<SearchData>, searchData: SearchData): Boolean {
    for (element in oldSearchList) {
        if (element.isSameAs(searchData)) {
            element.id = searchData.id
            return true
        }
    }
    return false
}
