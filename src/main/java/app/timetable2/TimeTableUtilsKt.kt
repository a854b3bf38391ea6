/*
 * Helpers for a timetable search screen: they remember the last departure and arrival airport
 * codes, open the calendar, airport search and web view screens, and build or restore the
 * TimeTableData the screen shows. loadTimeTable hands the config and a consumer to
 * TimeTableLoadCallback for the "TIME_TABLE" key in DataStore. parseTimeTable turns a stored
 * string into TimeTableData, or builds defaults through buildTimeTable, buildSearchData and
 * buildCalendarData. The two caches and dataChanged are file-wide state shared by storeSelection,
 * updateDataChanged and clearArrivalCache.
 */
@file:JvmName("TimeTableUtilsKt")

package app.timetable2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.calendar.dialog.CalendarDialogFragment
import app.checkin.listener.StringCallback
import app.resources.cache.ResourceCache
import app.destination.DestinationItem
import app.search.model.AirportData
import app.search.model.AirportListData
import app.search.model.CalendarData
import app.search.model.ItemList
import app.search.model.TripTypeOption
import app.timetable.TimeTableData
import app.timetable.utils.TimeTableConfig
import app.util.toBoolean
import app.navigation.WebViewRequest
import app.navigation.Navigator
import core.app.base.common.storage.DataStore
import app.reduxstore.models.webview.AvailabilityResult
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Airport code of the last departure selection, written by storeSelection; empty until the first
 * one.
 */
private var depDataCache: String = ""
/**
 * Airport code of the last arrival selection; clearArrivalCache resets it to empty.
 */
private var arrDataCache: String = ""
/**
 * Each storeSelection call for slot 4 or 5 sets this to whether the new code differs from that
 * slot's cached code.
 */
private var dataChanged: Boolean = false

/**
 * Plain inequality, so two equal strings, including two empty ones, give false.
 */
fun isDifferent(depDesc: String, defaultString: String): Boolean {
    return depDesc != defaultString
}

/**
 * After this, the next arrival selection is compared with an empty code, so a selection with a
 * non-empty code sets dataChanged to true.
 */
fun clearArrivalCache() {
    arrDataCache = ""
}

// Marks whether the airport code of the new selection differs from the cached one
private fun updateDataChanged(airportData: String, cachedCode: String) {
    // Only the parsed code is compared, so "ABC#x" after "ABC#y" is not a change.
    dataChanged = getAirportCode(airportData) != cachedCode
}

// 4 caches the departure selection, 5 the arrival selection
fun storeSelection(indx: Int, airportData: String) {

    // updateDataChanged must run before the cache is overwritten, or it would compare the new code
    // with itself. Any other index leaves both caches and dataChanged untouched.
    when (indx) {
        4 -> {
            updateDataChanged(airportData, depDataCache)
            depDataCache = getAirportCode(airportData)
        }
        5 -> {
            updateDataChanged(airportData, arrDataCache)
            arrDataCache = getAirportCode(airportData)
        }
    }
}

fun getAirportCode(selectedData: String): String {
    // Takes the text before the first '#': "ABC#Town" gives "ABC". A string with no '#', including
    // an empty one, splits into one part and gives "".
    val strCode = selectedData.split("#")
    return if (strCode.size > 1) { strCode[0] } else { "" }
}

/**
 * A zero bound means none, so a minActiveTime or maxActiveTime of 0 reaches the calendar dialog as
 * null.
 */
private fun Long.toDate(): Date? {

    return if (this == 0L) {
        null
    } else {
        Date(this)
    }
}

fun openCalendar(fragment : Fragment, headerTitle : String, calendarData : CalendarData,
                 tag : String, request : Int, fragmentCallbacks : StringCallback) {
    // The dialog gets the trip's departure and arrival times, trip type, the selectable range and
    // the departure time zone id from depTimePair.second.
    val calendar = CalendarDialogFragment.newInstance(headerTitle,
            calendarData.depTime, calendarData.arrTime, calendarData.tripType, calendarData.minActiveTime.toDate(),
            calendarData.maxActiveTime.toDate(),fragmentCallbacks, timeZone = calendarData.depTimePair.second)
    // Links the dialog to the calling fragment under the given request code before it is shown.
    calendar.setTargetFragment(fragment, request)
    calendar.show(fragment.requireFragmentManager(), tag)

}

/**
 * With restriction on, the restriction list is turned into an {"array": [...]} string; otherwise
 * airportList is returned as given.
 */
fun buildAirportsJson(airportList: String, routeRestrictionList: String, restrictedFlag: Boolean): String {
    if (restrictedFlag) {
        return buildAirportsJson(routeRestrictionList)
    } else {
        return airportList
    }
}

private fun buildAirportsJson(list: String) : String {
    val array = JSONArray()
    val airportsObj = JSONObject()
    try {
        // Expects an object whose values are objects with name and code;
        // {"k":{"name":"N","code":"C","x":1}} becomes {"array":[{"name":"N","code":"C"}]}, and
        // other fields and the keys are dropped.
        val jsObjects = JSONObject(list)
        val iter = jsObjects.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            val value = jsObjects.getJSONObject(key)
            val airportName = value.getString("name")
            val airportCode = value.getString("code")
            val jsObject = JSONObject()
            jsObject.put("name", airportName)
            jsObject.put("code", airportCode)
            array.put(jsObject)
        }
        airportsObj.put("array", array)
    } catch (e: JSONException) {
        Timber.e(e)
        airportsObj.put("array", array)
    }

    return airportsObj.toString()
}

fun openAutoComplete(fragment : Fragment,
                     title : String,
                     hintText : String,
                     emptyTitleText : String,
                     emptyDescText : String,
                     origin_list: Any?,
                     tag: String,
                     request : Int) {
    // A null list opens nothing. A String is taken as the airport list; anything else goes in as
    // the route restriction list (the dialog's prefilled airports) with an empty airport list.
    if(origin_list != null) {
        if (origin_list is String) {
            // Both geolocation and route restriction settings are read from ResourceCache each
            // time a dialog opens.
            val dialog : AirportSearchDialog = AirportSearchDialog.newInstance(origin_list, null, key = "AutoComplete",
                    dialogTitle = title, hint = hintText,
                    emptyTitle = emptyTitleText, emptyText = emptyDescText, recent = true,
                    favorite = false, maxDistanceEnabled = ResourceCache.instance.getSetting("enableGeoLocation").toBoolean(),
                    routeRestriction = ResourceCache.instance.getSetting("routeRestriction").toBoolean())
            dialog.setTargetFragment(fragment, request)
            dialog.show(fragment.requireFragmentManager(), tag)
        } else {
            // The cast checks only that the value is an ArrayList, not its element types; any
            // other type gives null, so the dialog gets no prefilled airports.
            val dialog = AirportSearchDialog.newInstance("", null, key = "AutoComplete",
                    dialogTitle = title, hint = hintText,
                    emptyTitle = emptyTitleText, emptyText = emptyDescText,
                    recent = true, favorite = false,
                    maxDistanceEnabled = ResourceCache.instance.getSetting("enableGeoLocation").toBoolean(),
                    routeRestriction = ResourceCache.instance.getSetting("routeRestriction").toBoolean(),
                    saleDepartureAirportList = @Suppress("UNCHECKED_CAST") (origin_list as? ArrayList<DestinationItem>))
            dialog.setTargetFragment(fragment, request)
            dialog.show(fragment.requireFragmentManager(), tag)

        }
    }

}

fun openWebView(context : Context?, data : AvailabilityResult?) {
    // Nothing happens when the url is null or empty, or the context or data is null.
    if (!data?.url.isNullOrEmpty() && context != null && data != null) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // request holds it only weakly.
        val request = WebViewRequest(WeakReference(context as AppCompatActivity))
        request.extras["bundle"] = bundleOf(
                Pair("WV_TITLE", data.title),
                Pair("WV_REQ_URL", data.url),
                Pair("WV_TYPE", data.type),
                Pair("WV_SOURCE", "TIMETABLE"),
                Pair("WV_REQ_PARAMS", data.params)
        )
        // The web view gets title, url, type, params and the fixed source "TIMETABLE" in one
        // bundle under "bundle".
        Navigator.navigate(Navigator.route("webView"), request)
    }
}

fun loadTimeTable(res: TimeTableConfig, onTimeTableDataInitialized: (TimeTableData) -> Unit) {
    DataStore.fetch("TIME_TABLE", TimeTableLoadCallback(onTimeTableDataInitialized, res))
}

private fun buildCalendarData(minStayDay: String, depDaysFromBD: Int, arrDaysFromBD: Int): CalendarData {

    val depCal = Calendar.getInstance()
    val arrCal = Calendar.getInstance()
    // Formatters give the short month name, two-digit day of month and four-digit year in the
    // device locale.
    val fSDate = SimpleDateFormat("MMM", Locale.getDefault())
    val fSDateOfWeek = SimpleDateFormat("dd", Locale.getDefault())
    val fSYear = SimpleDateFormat("yyyy", Locale.getDefault())
    // Selectable range: from today until 361 days ahead
    val calFirst = Calendar.getInstance()
    val calLast = Calendar.getInstance()
    calLast.add(Calendar.DAY_OF_YEAR, 361)

    // Arrival is counted from the departure date: offsets 3 and 7 put departure at today+3 and
    // arrival at today+10.
    depCal.add(Calendar.DATE, depDaysFromBD)
    arrCal.add(Calendar.DATE, depDaysFromBD)
    arrCal.add(Calendar.DATE, arrDaysFromBD)

    val strDepDateMS = depCal.timeInMillis
    val strDepDate = fSDateOfWeek.format(depCal.time)
    val strDepMonth = fSDate.format(depCal.time)
    val strDepYear = fSYear.format(depCal.time)
    // Full weekday name in the device locale, e.g. a long name rather than an abbreviation.
    val strDepDateFullDay = depCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())


    val strArrDateMS = arrCal.timeInMillis
    val strArrDate = fSDateOfWeek.format(arrCal.time)
    val strArrMonth = fSDate.format(arrCal.time)
    val strArrYear = fSYear.format(arrCal.time)
    val strArrDateFullDay = arrCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())

    // Both dates are paired with the device's default time zone id, not an airport's zone.
    val arrTZ = Pair(arrCal.timeInMillis, TimeZone.getDefault().id)
    val depTZ = Pair(depCal.timeInMillis, TimeZone.getDefault().id)
    val first = calFirst.timeInMillis
    val last = calLast.timeInMillis

    return CalendarData(strDepDate, strDepMonth, strDepYear, strDepDateFullDay, strArrDate, strArrMonth
            , strArrYear, strArrDateFullDay, strDepDateMS, strArrDateMS, minStayDay, first, last
            , depTZ, arrTZ)
}

private fun buildSearchData(searchParams: TimeTableConfig) : AirportListData {

    val airportsJSON = buildAirportsJson(searchParams.airportList, searchParams.airportRoutes,
            searchParams.isRouteRestricted)
    // airportRoutes is passed as both the first and third arguments, around the built airport
    // JSON.
    return AirportListData(searchParams.airportRoutes, airportsJSON, searchParams.airportRoutes,
            searchParams.favAirports, "AutoComplete",
            true, searchParams.isFavoriteEnabled, false,
            true, null, null)
}

private fun buildTimeTable(searchParams: TimeTableConfig): TimeTableData {

    val tripTypeList : MutableList<TripTypeOption> = mutableListOf()

    // Round trip is added first with code "R", one way second with code "O"; labels come from
    // ResourceCache.
    tripTypeList.add(TripTypeOption("R", ResourceCache.instance.getString ("tx_merci_text_tt_round_trip")))
    tripTypeList.add(TripTypeOption("O", ResourceCache.instance.getString ("tx_merci_text_tt_one_way")))

    val tripType = ItemList(tripTypeList)

    val searchData = buildSearchData(searchParams)
    val airportData = AirportData(searchParams.departureLabel, searchParams.departureSelect,
            searchParams.arrivalLabel, searchParams.arrivalSelect)
    val tDate = tripType.selected
    // The selected trip type's code is what fills the minStayDay argument of buildCalendarData.
    val calendarData = buildCalendarData(tDate.code, searchParams.departureOffset, searchParams.returnDayRange)
    return TimeTableData(true,
            ResourceCache.instance.getString("tx_merciapps_timetable_search"),
            tripType,
            airportData,
            searchData,
            calendarData,
        ResourceCache.instance.getString("tx_merci_showtimetable"))
}

fun parseTimeTable(data: String?, res: TimeTableConfig) : TimeTableData {

    var timeTable : TimeTableData

    // Null or empty data skips decoding and builds defaults from the config.
    if((data?.length ?: 0) > 0){

        // Malformed JSON makes Gson's fromJson throw, and nothing here catches it.
        val timeTableJson = Gson().fromJson(data, TimeTableData::class.java)
        timeTable = timeTableJson
        // Rebuild the airport lists when the stored data lacks them
        if (timeTable.searchData.arrAirportListJson.isEmpty() || timeTable.searchData.depAirportListJson.isEmpty()){
            // Both lists are rebuilt from the config even when only one of them is empty; the rest
            // of the stored data is kept.
            timeTable.searchData = buildSearchData(res)
        }

    } else {
        timeTable = buildTimeTable(res)
    }
    return timeTable
}
fun showAirports(airportData: AirportData, airportSelector: AirportSelector) {

    // With a comma, "ABC, Town" and depCode "XYZ" give city "XYZ - Town"; without one the whole
    // description is the city.
    val deptCity : String = if (airportData.depDesc.contains(",")) {    "${airportData.depCode} - ${airportData.depDesc.substring(airportData.depDesc.indexOf(",")+1, airportData.depDesc.length).trim()}"} else {airportData.depDesc}
    val arrCity : String = if (airportData.arrDesc.contains(",")) {    "${airportData.arrCode} - ${airportData.arrDesc.substring(airportData.arrDesc.indexOf(",")+1, airportData.arrDesc.length).trim()}"} else {airportData.arrDesc}
    // With a comma the shown code is the text before it ("ABC" above); otherwise depCode is used.
    val deptCode : String = if (airportData.depDesc.contains(",")) {    airportData.depDesc.split(",")[0]} else {airportData.depCode}
    // Arrival follows the same comma rule as departure, using arrDesc and arrCode.
    val arrCode : String = if (airportData.arrDesc.contains(",")) {    airportData.arrDesc.split(",")[0]} else {airportData.arrCode}

    airportSelector.departureAirportCode.text = deptCode
    airportSelector.departureAirportCity.text = deptCity

    airportSelector.arrivalAirportCode.text = arrCode
    airportSelector.arrivalAirportCity.text = arrCity
}
