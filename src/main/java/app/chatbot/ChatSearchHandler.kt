/*
 * Turns a JSON flight-search request, passed in through openWebView, into a SearchData and hands
 * it to app navigation. startSearch calls one builder per part of the search: trip type, dates,
 * airports, cabin and passengers. Each builder reads the same JSON object plus app configuration
 * and resource parameters. The host WebViewActivity is stored by openWebView and later used by
 * startSearch, so a host must have been passed before a search runs. The Parcelable part writes
 * and reads only a one-int marker, so a recreated handler has no activity set.
 */
package app.chatbot

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator
import app.resources.cache.ResourceCache
import app.search.model.AirportData
import app.search.model.CabinData
import app.search.model.CalendarData
import app.search.model.ItemList
import app.search.model.PaxData
import app.search.model.SearchData
import app.search.model.TripTypeOption
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.search.util.AppConfigHolder
import app.store.appStore
import app.util.toDate
import app.util.toIntOrZero
import com.dalrotia.mdp.webview.WebViewActivity
import com.dalrotia.mdp.webview.WebViewLauncher
import com.dalrotia.mdp.webview.a.WebViewCallback
import java.lang.ref.WeakReference
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

class ChatSearchHandler : WebViewLauncher, Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * Set only by openWebView with a non-null host; reading it in startSearch before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webViewActivity: WebViewActivity

    /**
     * Looks up a display name for an airport code and returns the code itself when the
     * configuration is empty or has no matching entry.
     */
    private fun resolveCityName(code: String): String {
        val airports: JSONArray?
        var cityName: String? = null
        val airportDataJson =AppConfigHolder.AwardConverterFlag.getValue()
        if (!airportDataJson.isNullOrEmpty()) {
            // The "array" field holds a JSON array written as a string, so it is read with
            // getString and then parsed again.
            airports = JSONArray(JSONObject(airportDataJson).getString("array"))
            for (i in 0 until airports.length()) {
                // The loop does not stop at a match, so when several entries share a code, the
                // last one's name wins.
                if ((airports.get(i) as JSONObject).getString("code") == code) {
                    cityName = (airports.get(i) as JSONObject).getString("name")
                }
            }
        }
        if (cityName != null) return cityName
        return code
    }

    /**
     * Matches "commercial_fare_family" against the configured cabin list and builds CabinData from
     * the position of that cabin's name in CabinData's own name list; with no match the default
     * CabinData is kept.
     */
    private fun buildFareFamily(chatSearchData: JSONObject): CabinData {
        val fareFamily = chatSearchData.getString("commercial_fare_family")
        var cabinData: CabinData = CabinData()
        AppConfigHolder.AwardConverterFlag.getCabinList()?.forEach { item ->
            if (item.code == fareFamily) {
                val index = cabinData.getCabinNames().indexOf(item.name)
                cabinData = CabinData(index)
            }
        }
        return cabinData
    }

    /**
     * Fills CalendarData from "departure_date" and, for round trips, "return_date", both in
     * yyyy-MM-dd; a date that fails to parse falls back to the current time.
     */
    private fun buildSearchDates(chatSearchData: JSONObject): CalendarData {
        var calendarData = CalendarData()
        var isRoundTrip: Boolean = isRoundTrip(chatSearchData)
        val departure_date = chatSearchData.getString("departure_date")
        // Date.toString() parts: day name, month, day of month, time, zone, year
        var depDateSplit = (departure_date.toDate("yyyy-MM-dd") ?: Date()).toString().split(" ")
        // The selectable window starts now and ends searchDateLimit days ahead; for a limit of 30
        // that is 30 * 86,400,000 = 2,592,000,000 ms.
        calendarData.minActiveTime = System.currentTimeMillis()
        calendarData.maxActiveTime =
            System.currentTimeMillis() + ResourceCache.instance.getParameter("searchDateLimit")
                .toLong() * 24 * 60 * 60 * 1000
        // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so tokens 0, 1 and 2 are
        // the weekday, month and day, and token 5 is the year.
        calendarData.depDay = depDateSplit[0]
        calendarData.depMonth = depDateSplit[1]
        calendarData.depDate = depDateSplit[2]
        if (depDateSplit.size >= 6) {
            calendarData.depYear = depDateSplit[5].trim()
        }
        calendarData.depTime =
            departure_date.toDate("yyyy-MM-dd")?.getTime() ?: System.currentTimeMillis()
        // The millisecond time is paired with the device's default time zone id, which is also the
        // zone used to parse the date string.
        calendarData.depTimePair = Pair(calendarData.depTime, TimeZone.getDefault().id)
        // Trip type "R" needs both dates, while "O" leaves the arrival fields at their
        // CalendarData defaults.
        if (isRoundTrip) {
            val return_date = chatSearchData.getString("return_date")
            val arrDateSplit = (return_date.toDate("yyyy-MM-dd") ?: Date()).toString().split(" ")
            calendarData.arrDay = arrDateSplit[0]
            calendarData.arrMonth = arrDateSplit[1]
            calendarData.arrDate = arrDateSplit[2]
            if (arrDateSplit.size >= 6) {
                calendarData.arrYear = arrDateSplit[5].trim()
            }
            calendarData.arrTime =
                return_date.toDate("yyyy-MM-dd")?.getTime() ?: System.currentTimeMillis()
            calendarData.arrTimePair = Pair(calendarData.arrTime, TimeZone.getDefault().id)
            calendarData.tripType = "R"
        } else {
            calendarData.tripType = "O"
        }
        return calendarData
    }

    /**
     * The first three default pax entries are treated as adults, children and infants, in that
     * order.
     */
    private fun buildPassengers(chatSearchData: JSONObject): PaxData {
        var adults = chatSearchData.optString("adults")
        var children = chatSearchData.optString("children")
        var infants = chatSearchData.optString("infants")
        val title = "1"
        val instance = PaxData(
            title,
            AppConfigHolder.AwardConverterFlag.getPaxConfig().getDefaultPaxList(),
            AppConfigHolder.AwardConverterFlag.getPaxConfig().getPaxInfoTypes()
        )
        // An adult count that is missing or not a number becomes 1, while children and infants
        // become 0 through toIntOrZero, which also logs the parse error.
        instance.getPaxList()[0].count = adults.toIntOrNull() ?: 1
        instance.getPaxList()[1].count = children.toIntOrZero()
        instance.getPaxList()[2].count = infants.toIntOrZero()
        // The title starts as "1" and is then replaced by the passenger count computed from the
        // updated list.
        instance.setTitle(instance.countPassengers().toString())
        return instance
    }

    /**
     * Builds the trip-type choices: round trip, one way, and multi-city only when
     * siteAllowMulticity is true. It then preselects the option that matches isRoundTrip.
     */
    private fun buildTripType(chatSearchData: JSONObject): ItemList {
        var isRoundTrip: Boolean = isRoundTrip(chatSearchData)
        var preSelOption: String = if (isRoundTrip) "R" else "O"
        var itemListData = ArrayList<TripTypeOption>().apply {
            add(TripTypeOption("R", ResourceCache.instance.getLabel("tx_merci_text_tt_round_trip")))
            add(TripTypeOption("O", ResourceCache.instance.getLabel("tx_merci_text_tt_one_way")))
            if (ResourceCache.instance.getParameter("siteAllowMulticity").toBoolean()) {
                add(
                    TripTypeOption(
                        "M",
                        ResourceCache.instance.getLabel("tx_merci_multiCity")
                    )
                )
            }
        }

        val itemList = ItemList(itemListData)
        // Indexes follow the insertion order above: 0 is round trip, 1 is one way and 2 is
        // multi-city.
        if (preSelOption == "R") {
            itemList.selected = itemListData[0]
        } else if (preSelOption == "M" && ResourceCache.instance.getParameter("siteAllowMulticity").toBoolean()) {
            itemList.selected = itemListData[2]
        } else {
            itemList.selected = itemListData[1]
        }
        return itemList
    }

    /**
     * optString returns "" for a missing key, so a request without return_date, or with an empty
     * one, counts as one way.
     */
    private fun isRoundTrip(chatSearchData: JSONObject): Boolean {
        return chatSearchData.optString("return_date") != ""
    }

    /**
     * Only requests of type "ABSearchFlight" start a search; the callback is not used here.
     */
    override fun openWebView(
        type: String,
        data: String,
        returnObject: WebViewCallback,
        host: AppCompatActivity?
    ) {
        if (host != null) {
            webViewActivity = host as WebViewActivity
        }
        if (type == "ABSearchFlight") {
            startSearch(data)
        }
    }

    /**
     * Builds the full SearchData, navigates to a rebuilt back stack, and then, unless the current
     * page is HomePageFragment, dispatches a CHATBOT_SEARCH navigation event that carries the data
     * in a Bundle.
     */
    fun startSearch(data: String) {
        val chatSearchData = JSONObject(data)
        var searchData: SearchData = SearchData().apply {
            this.tripTypes = buildTripType(chatSearchData)
            this.calendarData = buildSearchDates(chatSearchData)
            this.airportData = buildPlaces(chatSearchData)
            this.cabinData = buildFareFamily(chatSearchData)
            this.paxData = buildPassengers(chatSearchData)
            // The initialized and chatbotSearch flags mark the data as a complete search coming
            // from the chatbot.
            this.initialized = true
            this.chatbotSearch = true
        }

        val bundle: Bundle = Bundle()
        bundle.putParcelable("chatSearchData", searchData)

        val route = Navigator.buildStack()
        Navigator.navigate(route, webViewActivity)
        if (Navigator.currentPage() != "HomePageFragment") {
            // The activity is passed as a WeakReference, so the event itself does not keep the
            // activity alive.
            appStore.dispatch(
                ActivityNavigationEvent(
                    WebViewActivity::class.java.simpleName,
                    "CHATBOT_SEARCH",
                    WeakReference(webViewActivity),
                    bundle
                )
            )
        }
    }

    /**
     * Codes are stored exactly as they appear in the request, and descriptions come from
     * resolveCityName. A missing origin or destination gives an empty code.
     */
    private fun buildPlaces(chatSearchData: JSONObject): AirportData {
        var airportData = AirportData()
        var originCity: String? = chatSearchData.optString("origin")
        var depCode: String? = resolveCityName(originCity ?: "")
        var depDesc: String = depCode ?: ""
        airportData.depDesc = depDesc
        airportData.depCode = originCity.orEmpty()

        var destinationCity: String? = chatSearchData.optString("destination")
        var recode: String? = resolveCityName(destinationCity.orEmpty())
        var recodeDesc: String = recode ?: ""
        airportData.arrCode = destinationCity.orEmpty()
        airportData.arrDesc = recodeDesc
        return airportData
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int of 1 is written; the activity reference is not stored in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ChatSearchHandler?> {
        override fun createFromParcel(`in`: Parcel): ChatSearchHandler? {
            // A marker of 0 gives null, and any other value gives a new handler with no activity
            // set.
            return if (`in`.readInt() != 0) ChatSearchHandler() else null
        }

        override fun newArray(size: Int): Array<ChatSearchHandler?> {
            return arrayOfNulls(size)
        }
    }
}
