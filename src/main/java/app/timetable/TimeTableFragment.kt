/*
 * Drives a timetable search screen whose header, trip-type tabs, airport selector, date selector
 * and search button are bound from the layout in onViewCreated. A TimeTableStore is also created
 * there and given a listener that holds this fragment. The store is subscribed in onStart and
 * unsubscribed in onStop, and updateContent refreshes the tabs, airports, dates and button in that
 * order. Airport lists and route restrictions are requested through CacheStoreHolder actions,
 * whose handler objects reach private members through the companion's static methods. Choices made
 * in other screens come back through onActivityResult under request codes 3, 4 and 5, while
 * lastDate, arrivalCode and pendingArrivalSelect carry state between these callbacks.
 */
package app.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cache.bridge.CacheStoreHolder
import app.checkin.listener.StringCallback
import app.event.TimeTableEvent
import app.navigation.Navigator
import app.resources.cache.ResourceCache
import app.timetable.TimeTableData
import app.search.model.AirportData
import app.search.model.CalendarData
import app.search.model.TripTypeOption
import app.search.util.getAirportsList
import app.search.util.routeRestrictionsForAirport
import app.store.appStore
import app.timetable.store.TimeTableStore
import app.timetable2.clearArrivalCache
import app.timetable2.isDifferent
import app.timetable2.openAutoComplete
import app.timetable2.showAirports
import app.timetable2.storeSelection
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.toBoolean
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import ui.style.ViewStyler

/**
 * Implements StringCallback itself but leaves both handlers empty; the callback it actually
 * notifies is fragmentCallbacks.
 */
class TimeTableFragment : Fragment(), StringCallback {
    /**
     * Set only by newInstance. When the system re-creates the fragment it stays unset, and the
     * lifecycle calls to it are skipped.
     */
    private lateinit var fragmentCallbacks: StringCallback
    /**
     * Created anew in onViewCreated, which runs before onStart, so the subscribe call there always
     * finds it set.
     */
    private lateinit var timeTableService: TimeTableStore


    /**
     * Delay value stored through scheduleRefresh and passed to the date selector's post calls; any
     * value above zero also lets updateDates disable the tabs when the trip type changes.
     */
    private var lastDate: Long = 0
    /**
     * Read in onCreateView; it is false when the fragment has no arguments bundle.
     */
    private var displayBack: Boolean = false

    /**
     * One-shot flag that setAirportListeners consumes by tapping the arrival field once.
     */
    private var pendingArrivalSelect: Boolean = false

    lateinit var pageHeader: PageHeader
    lateinit var tabView: TabView
    lateinit var airportSelector: AirportSelector
    lateinit var dateSelector: DateSelector
    lateinit var showTimeTableButton: ActionButton
    /**
     * Assigned in onCreateView only when a context is attached at that point.
     */
    private lateinit var safeContext: Context

    /**
     * Overwritten from request 4 results whenever the returned airport differs.
     */
    private var departureCode: String = ""
    /**
     * Despite its name, holds the trip type code seen by the previous updateDates call, for
     * example "R" or "O".
     */
    private var arrivalCode: String = ""

    /**
     * Called once from onViewCreated, after onCreateView has set displayBack and safeContext. The
     * back icon is shown only when displayBack is true, and its click casts the host activity to
     * AppCompatActivity. The no-argument Handler posts DelayedTask 500 ms later on the calling
     * thread's looper, which here is the main thread.
     */
    private fun setupHeader() {
        if (displayBack) {
            pageHeader.pageHeaderIcon.visibility = View.VISIBLE
            pageHeader.pageHeaderIcon.setImageDrawable(DrawableLoader.load(safeContext, R.drawable.img_page_back))
            pageHeader.pageHeaderIcon.setOnClickListener {
                Navigator.navigate(Navigator.buildStack(), activity as AppCompatActivity)
            }
        }

        Handler().postDelayed(DelayedTask(this@TimeTableFragment), 500)
        dateSelector.titleView.text = ResourceCache.instance.getString("tx_merci_traveldates")
        pageHeader.pageHeaderText.text = ResourceCache.instance.getString("tx_merciapps_timetable_search")

        setupTexts()

        // Only the left side gets padding, 4 dp converted to pixels.
        dateSelector.depDayView.setPadding(DimensionUtils.dpToPx(4).toInt(), 0, 0, 0)
    }

    private fun setupTexts() {
        ViewStyler.applyStyle(pageHeader.pageHeaderText, "headerText", context)
        ViewStyler.applyStyle(showTimeTableButton, "btnPrimaryText", context)
    }

    /**
     * Used for trip type "O"; it replaces the plural title set in setupHeader with the singular
     * one.
     */
    private fun setupDateSelector() {
        dateSelector.postWhenIdle(lastDate, ReloadLambda(this@TimeTableFragment))
        dateSelector.titleView.text = ResourceCache.instance.getString("tx_merci_traveldate")
    }

    /**
     * The switch icon is clickable only when neither airport description still equals the
     * localized select placeholder. For example, a departure of "Paris" with the arrival still
     * showing the placeholder leaves it unclickable.
     */
    private fun setupSearchButton(timeTableData: TimeTableData) {
        val selectText = ResourceCache.instance.getString("tx_merciapps_select")
        showTimeTableButton.text = timeTableData.getButtonText()
        showTimeTableButton.setOnClickListener(AirportFieldClickListener(this@TimeTableFragment, timeTableData, selectText))
        airportSelector.switchIcon.isClickable = timeTableData.airports.depDesc != selectText && timeTableData.airports.arrDesc != selectText
    }

    /**
     * A null update is ignored. The order matters: applyAirportSelection may write placeholder
     * arrival values into timeTableData.airports, and setupSearchButton then compares them against
     * the placeholder, which leaves the switch icon unclickable.
     */
    private fun updateContent(timeTableData: TimeTableData?) {
        if (timeTableData != null) {
            updateTabs(timeTableData)

            applyAirportSelection(timeTableData)

            updateDates(timeTableData)

            setupSearchButton(timeTableData)
        }
    }

    private fun updateTabs(timeTableData: TimeTableData) {
        val tripType = timeTableData.tripTypes
        // Tabs are built once, only while no selection handler is set and there is at least one
        // item; later updates only move the selection.
        if (tabView.onTabSelected == null && tripType.items.size > 0) {
            tabView.setup(ArrayList(tripType.items))
            @Suppress("UNCHECKED_CAST")
            tabView.onTabSelected = TabSelectedReference(this) as (TripTypeOption) -> Unit
        }
        // indexOf returns -1 when selected is not among the items; the safe call then skips
        // selecting if getTabAt returns null.
        tabView.tabLayout.getTabAt(tripType.items.indexOf(tripType.selected))?.select()
    }

    /**
     * Walks from tabView's first child to that child's first child and sets clickable on each of
     * its children. Every level is cast to ViewGroup, and an empty level ends the walk without
     * changes.
     */
    private fun setTabsClickable(clickable: Boolean) {
        val linearLayout = (tabView.getChildAt(0) as ViewGroup)
        if (linearLayout.childCount > 0) {
            val tabsLinearLayoutparent = (linearLayout.getChildAt(0) as ViewGroup)
            if (tabsLinearLayoutparent.childCount > 0) { //get a reference of the children
                for (i in 0 until tabsLinearLayoutparent.childCount) {
                    val tabChild = tabsLinearLayoutparent.getChildAt(i)
                    tabChild.isClickable = clickable
                }
            }
        }

    }

    /**
     * Paired with onStop, so the store stays subscribed only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        timeTableService.subscribe()
        timeTableService.onAllSourcesLoadedReset()
    }

    override fun onStop() {
        super.onStop()
        timeTableService.unsubscribe()
    }

    /**
     * Sets the flag read by the next setAirportListeners call.
     */
    fun setPendingArrivalSelect(select: Boolean) {
        pendingArrivalSelect = select
    }

    /**
     * Routes are requested first. When both the arrival code and description are empty,
     * placeholders are written into airports before the airports are shown and saved.
     */
    private fun applyAirportSelection(timeTableData: TimeTableData) {
        val airports = timeTableData.airports

        loadRoutes(timeTableData)

        if (airports.arrCode == "" && airports.arrDesc == "") setDefaultAirports(airports)
        showAirports(airports, airportSelector)
        saveAirportSelection(airports)
    }

    /**
     * Example: with lastDate at 500 and arrivalCode "R" from an earlier update, switching to "O"
     * disables the tabs; with lastDate at 0 nothing is disabled. Codes other than "R" and "O" fill
     * only the departure fields and keep the booking-flow title.
     */
    private fun updateDates(timeTableData: TimeTableData) {
        val calendar = timeTableData.calendar

        val tripType = timeTableData.tripTypes.selected
        if (lastDate > 0 && tripType.code != arrivalCode) {
            setTabsClickable(false)
        }

        arrivalCode = tripType.code
        var title = ResourceCache.instance.getString("tx_merci_text_booking_cal_bookingFlow")
        when (tripType.code) {
            "R" -> setupReturnDate(calendar)
            "O" -> {
                setupDateSelector()
                title = ResourceCache.instance.getString("tx_merci_text_booking_selectdate")
            }
        }

        dateSelector.depDateView.text = calendar.depDate
        dateSelector.depMonthYearView.text = String.format("%s %s", calendar.depMonth, calendar.depYear)
        dateSelector.depDayView.text = calendar.depDay

        // The chosen title reaches the listener wrapped in a Kotlin ObjectRef.
        dateSelector.setOnClickListener(CalendarClickListener(calendar, kotlin.jvm.internal.Ref.ObjectRef<Any>().apply { element = title }, this@TimeTableFragment, timeTableData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
        if (::fragmentCallbacks.isInitialized) fragmentCallbacks.onFragmentAttached(TAG)
    }

    /**
     * Uses safeContext, so it needs onCreateView to have run while a context was attached.
     */
    fun loadTimeTable(timeTableData: TimeTableData) {
        timeTableService.openTimeTable(safeContext, timeTableData, OpenTimeTableLambda(this@TimeTableFragment))
    }

    /**
     * Dispatches the raw string to the global appStore; onActivityResult uses it for the picked
     * departure airport.
     */
    fun postTimeTable(timeTableData: String) {
        appStore.dispatch(TimeTableEvent(timeTableData))
    }

    /**
     * Keys 4 and 5 match the departure and arrival request codes handled in onActivityResult. Each
     * value is the airport code, then "#", then fixed text.
     */
    private fun saveAirportSelection(airport: AirportData) {
        storeSelection(4, airport.depCode + "#" + "secondpartdoesn'tmatter")
        storeSelection(5, airport.arrCode + "#" + "secondpartdoesn'tmatter")
    }

    /**
     * data must not be empty. The first element is converted with getAirportsList and passed on in
     * a one-element list, and a null first element does nothing.
     */
    private fun handleAirportList(data: ArrayList<Any?>) {
        data[0]?.let { handleArrivalResult(arrayListOf<Any?>(getAirportsList(it.toString()))) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        displayBack = arguments?.getBoolean(DISPLAY_BACK) ?: false
        context?.let {
            safeContext = it
        }

        return inflater.inflate(R.layout.layout_mdp_time_table, container, false)
    }

    /**
     * The same string fills both halves of the pair given to the selector handlers.
     */
    private fun handleArrivalResult(data: ArrayList<Any?>) {
        data[0]?.let { setAirportSelectListeners(Pair(it.toString(), it.toString())) }
    }

    /**
     * The view lookups must come before setupHeader, which uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)

        pageHeader = requireView().findViewById(R.id.page_header_view)
        tabView = requireView().findViewById(R.id.tab_view)
        airportSelector = requireView().findViewById(R.id.airport_selector)
        dateSelector = requireView().findViewById(R.id.date_selector)
        showTimeTableButton = requireView().findViewById(R.id.search_button)

        timeTableService = TimeTableStore()
        timeTableService.setListener(UpdateTimeTableReference(this))

        setupHeader()

        if (::fragmentCallbacks.isInitialized) fragmentCallbacks.onFragmentDetached(TAG)
    }

    /**
     * Runs the route-restriction lookup off the main thread and hands the result to the UI thread.
     * data[0] is the picked code and does nothing when null; the cache appends the request list
     * built in loadRoutes after it: [airport code, request code, "code#description", optional
     * function]. The function, if present, gets the whole data list.
     */
    private fun handleAsyncResult(data: ArrayList<Any?>) {
        // Everything inside runs on a background thread, including reading data and casting
        // callData[1] to Int.
        doAsync {
            data[0]?.let {
                val code = it.toString()
                // The copy drops data[0], so callData[0] is the departure code from the request
                // list, while the extra function still receives the full data.
                val callData = ArrayList(data.subList(1, data.size))
                val requestCode = callData[1] as Int
                val airport = callData[2].toString()

                @Suppress("UNCHECKED_CAST")
                val extraCode = (callData[3] as ((ArrayList<Any?>) -> String)?)?.invoke(data)
                // Restrictions are looked up for the departure code together with the picked code.
                val restrictions = routeRestrictionsForAirport(callData[0].toString(), code)

                // The handler receives the request code, the "code#description" text, the
                // restrictions, the extra code, the fragment and the async context.
                uiThread(RouteSelectedEventHandler(requestCode, airport, restrictions, extraCode, this@TimeTableFragment, this))
            }
        }
    }

    /**
     * Used for trip type "R". It fills the arrival date fields, and updateDates fills the
     * departure fields afterwards.
     */
    private fun setupReturnDate(calendar: CalendarData) {
        dateSelector.postWhenSelecting(lastDate, HideLoadingLambda(this@TimeTableFragment))
        dateSelector.arrDateView.text = calendar.arrDate
        dateSelector.arrMonthYearView.text = String.format("%s %s", calendar.arrMonth, calendar.arrYear)
        dateSelector.arrDayView.text = calendar.arrDay
        dateSelector.titleView.text = ResourceCache.instance.getString("tx_merci_traveldates")
    }

    /**
     * Mutates the passed AirportData in place: the arrival code gets the localized arrival label
     * and the description gets the select placeholder.
     */
    private fun setDefaultAirports(airports: AirportData) {
        airports.arrCode = ResourceCache.instance.getString("tx_merciapps_arrival")
        airports.arrDesc = ResourceCache.instance.getString("tx_merciapps_select")
        clearArrivalCache()
    }

    /**
     * There are three cases. With the routeRestriction flag set and a departure picked, it asks
     * airportRoutesMap with [departure code, request code 0, "code#description", list function].
     * With the flag set but no departure picked, it asks airportRoutesMap with an empty list, and
     * without the flag it asks airportList. Each handler lambda returns null, and every call makes
     * a new CacheStoreHolder.
     */
    private fun loadRoutes(timeTableData: TimeTableData) {
        val cache = CacheStoreHolder()
        val hasSelectedDeparture = isDifferent(timeTableData.airports.depDesc, ResourceCache.instance.getString("tx_merciapps_select"))

        if (ResourceCache.instance.getValue("routeRestriction").toBoolean()) {
            if (hasSelectedDeparture) {
                cache.storeAction.invoke("airportRoutesMap", { RouteRestrictedListHandler(this@TimeTableFragment).invoke(it); null }, arrayListOf(timeTableData.airports.depCode, 0,
                        timeTableData.airports.depCode + "#" + timeTableData.airports.depDesc, RouteMapAirportListFunction(this@TimeTableFragment)))
            } else {
                cache.storeAction.invoke("airportRoutesMap", { RouteRestrictedAirportListHandler(this@TimeTableFragment).invoke(it); null }, ArrayList())
            }
        } else {
            cache.storeAction.invoke("airportList", { AirportListPairHandler(this@TimeTableFragment).invoke(it); null }, ArrayList())
        }
    }

    /**
     * A null first element becomes the text "null" through Any?.toString before the lookup.
     */
    private fun getAirportCode(data: ArrayList<Any?>): String {
        return getAirportsList(data[0].toString())
    }

    private fun setAirportSelectListeners(arrivalCode: Pair<String, String>) {
        airportSelector.setOnDepartureSelected(DepartureCityHandler(this@TimeTableFragment, arrivalCode))

        airportSelector.setOnArrivalSelected(ReturnCityHandler(this@TimeTableFragment, arrivalCode))
    }

    /**
     * Of the request codes, onActivityResult handles 4 and 5 as airport picks.
     */
    private fun showAirportSearch(airportCode: Any?, requestCode: Int, title: String) {
        openAutoComplete(this@TimeTableFragment, title, ResourceCache.instance.getString("tx_merciapps_autocomplete_airport_hint"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_title"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_desc"), airportCode, "autoComplete", requestCode)
    }

    /**
     * The departure listener is replaced only for a non-null departureCode, while the arrival
     * listener is always replaced, even with null.
     */
    private fun setAirportListeners(arrivalCode: Any?, departureCode: Any?) {
        departureCode?.let { airportSelector.setOnDepartureSelected(SelectDepartureCityLambda(this@TimeTableFragment, it)) }
        airportSelector.setOnArrivalSelected(SelectReturnCityLambda(this@TimeTableFragment, arrivalCode))

        // The tap comes after both listeners are set, and clearing the flag makes it fire once.
        if (pendingArrivalSelect) {
            airportSelector.arrivalContainer.performClick()
            pendingArrivalSelect = false
        }
    }

    /**
     * Non-OK results are ignored, but super runs for every result. The !! operators throw on a
     * missing intent, missing extras or a missing airport extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 3 carries a date range as two longs.
                3 -> data!!.extras!!.let {
                    timeTableService.requestFareCalendar(it.getLong("FROM_DATE"), it.getLong("TO_DATE"))
                }

                5 -> {
                    val requestedDestination = data!!.getStringExtra("airport")!!
                    timeTableService.requestRoute(requestedDestination, requestCode)
                }
                // Code 4 reads the same airport extra twice, so departure and destination are
                // equal. That value is posted as a TimeTableEvent, routed with code 4 and kept in
                // departureCode.
                4 -> {
                    val requestedDeparture = data!!.getStringExtra("airport")!!
                    postTimeTable(requestedDeparture)
                    val requestDestination = data.getStringExtra("airport")!!
                    timeTableService.requestRoute(requestDestination, requestCode)
                    if (departureCode != requestDestination) {
                        departureCode = requestDestination
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwards the chosen tab to the store.
     */
    private fun applyTimeTableData(timeTempTableData: TripTypeOption) {
        timeTableService.selectTab(timeTempTableData)
    }

    override fun onFragmentAttached(tag: String) {
    }

    override fun onFragmentDetached(tag: String) {
    }

    /**
     * TAG is the name passed to fragmentCallbacks, and DISPLAY_BACK is the arguments key read in
     * onCreateView.
     */
    companion object {
        private const val TAG = "TIME_TABLE_FRAGMENT"
        private const val DISPLAY_BACK = "DISPLAY_BACK"

        // The private members the Java listeners and lambdas of this package reach.
        @JvmStatic fun scheduleRefresh(f: TimeTableFragment, delay: Long) { f.lastDate = delay }
        @JvmStatic fun reload(f: TimeTableFragment, clickable: Boolean) = f.setTabsClickable(clickable)
        @JvmStatic fun showAirportSearch(f: TimeTableFragment, code: Any?, requestCode: Int, title: String) = f.showAirportSearch(code, requestCode, title)
        @JvmStatic fun onTabSelected(f: TimeTableFragment, tab: TripTypeOption) = f.applyTimeTableData(tab)
        @JvmStatic fun updateTimeTableUI(f: TimeTableFragment, data: TimeTableData?) = f.updateContent(data)
        /**
         * The names differ from their targets: getAirportListPair goes to handleArrivalResult, and
         * getRouteRestrictedAirportListPair goes to handleAirportList.
         */
        @JvmStatic fun getAirportListPair(f: TimeTableFragment, data: ArrayList<Any?>) = f.handleArrivalResult(data)
        @JvmStatic fun getRouteRestrictedAirportListPair(f: TimeTableFragment, data: ArrayList<Any?>) = f.handleAirportList(data)
        @JvmStatic fun getAirportListFromRouteMapArray(f: TimeTableFragment, data: ArrayList<Any?>) = f.getAirportCode(data)
        @JvmStatic fun handleRouteRestrictedList(f: TimeTableFragment, data: ArrayList<Any?>) = f.handleAsyncResult(data)
        @JvmStatic fun selectRoute(f: TimeTableFragment, arrivalCode: Any?, departureCode: Any?) = f.setAirportListeners(arrivalCode, departureCode)

        /**
         * The only place fragmentCallbacks is set. No arguments bundle is attached, so displayBack
         * stays false for fragments made here.
         */
        fun newInstance(fragmentCallbacks: StringCallback): TimeTableFragment {
            return TimeTableFragment().apply {
                this.fragmentCallbacks = fragmentCallbacks
            }
        }
    }
}
