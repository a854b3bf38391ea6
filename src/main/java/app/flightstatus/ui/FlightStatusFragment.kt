/*
 * Shows a flight status search screen with a page header, a flight-number input, a departure date
 * selector with optional date tabs, and a search button. Views are wired in onViewCreated, which
 * also creates the FlightStatusService and gives it a FlightStatusCallback; bindQuery then binds
 * FlightStatusData to the date selector and the search button. The service is subscribed and
 * refreshed in onResume and unsubscribed in onPause, so it must exist before the first resume.
 * Calendar picks come back through onActivityResult, update the service's date range, and are kept
 * in flightDate so they are applied again on each later resume.
 */
package app.flightstatus.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.calendar.dialog.CalendarDialogFragment
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.formatValues
import app.util.toBoolean
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.resources2.FlightStatusDrawables
import app.resources2.FlightStatusLayouts
import app.resources2.ResourceIds
import app.flightstatus.service.FlightStatusService
import app.flightstatus.util.FlightStatusUtils
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.search.model.CalendarData
import app.checkin.listener.StringCallback
import app.flight.status.FlightStatusData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector
import java.lang.ref.WeakReference

class FlightStatusFragment: Fragment(), StringCallback {

    /**
     * Set only through create, so it stays null when the fragment is built any other way, and the
     * shown and hidden notifications are then skipped.
     */
    private var callbacks: StringCallback? = null
    internal lateinit var safeContext: Context
    internal lateinit var flightStatusService: FlightStatusService

    lateinit var pageHeader: PageHeader

    /**
     * Read from the DISPLAY_BACK argument in onCreateView; it is false when there are no
     * arguments.
     */
    private var displayBack = false

    /**
     * Empty until a calendar result arrives; afterwards it holds the decimal text of FROM_DATE, so
     * it can be parsed back with toLong.
     */
    internal var flightDate: String = ""

    companion object {
        fun create(fragmentCallbacks: StringCallback): FlightStatusFragment {
            val fragment = FlightStatusFragment()
            fragment.callbacks = fragmentCallbacks
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)

        // Reports the shown state once per onCreate, paired with the hidden report in
        // onDestroyView.
        callbacks?.onFragmentShown("FLIGHT_STATUS_FRAGMENT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The context is kept in safeContext for the later drawable, style, cast and toast calls
        // that need it.
        context?.let { safeContext = it }
        displayBack = arguments?.getBoolean("DISPLAY_BACK") ?: false

        return inflater.inflate(FlightStatusLayouts.layout_flight_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super<Fragment>.onViewCreated(view, savedInstanceState)

        pageHeader = requireView().findViewById(ResourceIds.customPageHeader)

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callbacks?.onFragmentHidden("FLIGHT_STATUS_FRAGMENT")
    }

    /**
     * onViewCreated runs before onResume, so setupViews has already assigned flightStatusService
     * here.
     */
    override fun onResume() {
        super.onResume()
        flightStatusService.subscribe()
        flightStatusService.refresh()

        // A stored pick is applied as a one-day range, with the same value for both ends: a
        // FROM_DATE of 42 is stored as "42" and sent as updateDateRange(42, 42).
        if (flightDate.isNotEmpty()) {
            flightStatusService.updateDateRange(flightDate.toLong(), flightDate.toLong())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with subscribe in onResume, so the service is only subscribed while the fragment
        // is resumed.
        flightStatusService.unsubscribe()
    }

    private fun setupViews() {
        // page header
        if (displayBack) {
            // Display back button
            pageHeader.pageHeaderIcon.run {

                visibility = View.VISIBLE

                setImageDrawable(
                    DrawableLoader.loadDrawable(safeContext,
                        FlightStatusDrawables.img_page_back
                    )
                )

                // The back listener builds a fresh navigator stack from the host activity instead
                // of popping this fragment.
                setOnClickListener(BackClickListener(this@FlightStatusFragment))
            }
        }

        // Setup the flight number input field
        configureFlightNumberInput()

        // set some padding on the day of the view
        requireView().findViewById<DateSelector>(ResourceIds.dateSelector).depDayView.setPadding(DimensionUtils.dpToPx(4).toInt(), 0, 0, 0)

        // The page background style is applied to the root layout.
        val flightStatusLayout = requireView().findViewById<LinearLayout>(ResourceIds.flightStatusLayout)
        ViewStyler.applyStyle(flightStatusLayout, "pageBg")

        // Get departure label and apply translation
        val departureLabel = requireView().findViewById<TextView>(ResourceIds.departureLabel)
        val departureLabelValue = ResourceCache.instance.getString("tx_merci_text_tt_depart_date")
        departureLabel.text = departureLabelValue

        requireView().findViewById<PageHeader>(ResourceIds.customPageHeader).pageHeaderText.text = ResourceCache.instance.getString("tx_merci_text_flight_status")

        requireView().findViewById<PageHeader>(ResourceIds.customPageHeader).pageHeaderText.run {
            ViewStyler.applyTextStyle(this, "headerText", safeContext)
        }

        // Set flight number label and hint with the airline code
        requireView().findViewById<TextInput>(ResourceIds.flightNumberText).textInputLabel.text = ResourceCache.instance.getString("tx_merciapps_flight_number")
        // The hint text is formatted with the result of getAirlineCode as its single value.
        requireView().findViewById<TextInput>(ResourceIds.flightNumberText).textInputEditText.hint =
            ResourceCache.instance.getString("tx_merciapps_flight_no_hint").formatValues(listOf(getAirlineCode()))

        // Initialise our service, and show the date tabs if configured
        flightStatusService = FlightStatusService()

        // When the flightDateRbn setting is true, the date tabs, the selector and the departure
        // label are shown, and the first tab starts selected.
        if(toBoolean(ResourceCache.instance.getStringOrEmpty("flightDateRbn"))) {
            requireView().findViewById<TabSelector>(ResourceIds.flightStatusTabSelector).setTabItems(FlightStatusUtils.getTabItems(), 0, DateTabListener(this))
            requireView().findViewById<DateSelector>(ResourceIds.dateSelector).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.departureLabel).visibility = View.VISIBLE
        } else {
            // With the tabs hidden, the departure label is hidden as well, and its text goes into
            // the date selector's own title.
            requireView().findViewById<TabSelector>(ResourceIds.flightStatusTabSelector).visibility = View.GONE
            requireView().findViewById<TextView>(ResourceIds.departureLabel).visibility = View.GONE
            requireView().findViewById<DateSelector>(ResourceIds.dateSelector).titleView.text =
                ResourceCache.instance.getString("tx_merci_text_tt_depart_date")
        }

        // Setup our callbacks for this fragment
        flightStatusService.setCallback(FlightStatusCallback(this))
    }

    /**
     * Flight number entry is limited to a single line of capitals.
     */
    private fun configureFlightNumberInput() {
        // Grab the edit text reference for configuration
        val flightNumberEditText = requireView()
            .findViewById<TextInput>(ResourceIds.flightNumberText)
            .textInputEditText

        // Set input filters
        flightNumberEditText.filters = arrayOf(createFlightNumberFilter(), InputFilter.AllCaps())

        // Additional properties
        flightNumberEditText.maxLines = 1
        // The cap-characters flag only asks the keyboard for capitals; the AllCaps filter above
        // enforces them on the text itself.
        flightNumberEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }

    /**
     * The shared FlightNumberFilter instance runs first, and AllCaps then uppercases whatever that
     * filter lets through.
     */
    private fun createFlightNumberFilter(): InputFilter {
        return FlightNumberFilter.getInstance()
    }

    /**
     * Null data leaves the date selector and the search button unbound.
     */
    internal fun bindQuery(flightStatusData: FlightStatusData?) {
        flightStatusData?.let{
            // Set onClick behavior
            bindFlightInfo(flightStatusData)
            // Set search behavior
            bindSearchButton(flightStatusData)
        }
    }

    private fun bindFlightInfo(data: FlightStatusData) {
        val calendarData = data.calendarData
        with(requireView().findViewById<DateSelector>(ResourceIds.dateSelector)) {
            depDateView.text = calendarData.depDate
            // Month and year are joined with a single space between them.
            depMonthYearView.text = String.format("%s %s", calendarData.depMonth, calendarData.depYear)
            depDayView.text = calendarData.depDay
        }

        requireView().findViewById<DateSelector>(ResourceIds.dateSelector).postWhenIdle(0L, SelectionRunnables.instance)

        // Set onClick behavior
        requireView().findViewById<DateSelector>(ResourceIds.dateSelector).setOnClickListener(CalendarClickListener(calendarData, this, data))
    }

    /**
     * Each call replaces the click listener, so a search always uses the most recently bound data.
     */
    private fun bindSearchButton(data: FlightStatusData) {
        // Set action button text
        requireView().findViewById<ActionButton>(ResourceIds.flightStatusSearch).text = ResourceCache.instance.getString("tx_merciapps_get_flight_info")

        requireView().findViewById<ActionButton>(ResourceIds.flightStatusSearch).setOnClickListener(SearchClickListener(this, data))
    }

    private fun getAirlineCode(): String {
        // First two characters of the configured airline, or the value itself when blank
        val airlineCode = ResourceCache.instance.getStringOrEmpty("fifoAirline")
        // A blank value is returned unchanged, which gives the hint an empty airline code.
        return if(!airlineCode.isBlank()) {
            airlineCode.substring(0, 2)
        } else airlineCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed results are ignored, but super is still called for every result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only request code 3 is handled, and its extras are read as FROM_DATE and TO_DATE
                // longs.
                3 -> {

                    val bundle = data!!.extras!!

                    flightStatusService.updateDateRange(
                        bundle.getLong("FROM_DATE"),
                        bundle.getLong("TO_DATE")
                    )

                    flightDate = bundle.getLong("FROM_DATE").toString()

                    // The tab selection is reset only when the tabs were set up in setupViews.
                    if (toBoolean(ResourceCache.instance.getStringOrEmpty("flightDateRbn"))) {
                        requireView().findViewById<TabSelector>(ResourceIds.flightStatusTabSelector).resetSelection()
                    }
                }
                else -> {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    internal fun openWebView(url: String, params: Map<String, String>) {
        // safeContext is the host context and is cast to AppCompatActivity; the WeakReference
        // means the request does not keep that activity alive.
        val request = WebViewRequest(activityRef = WeakReference(safeContext as AppCompatActivity))
        // The params map is encoded into one POST string under WV_REQ_PARAMS, next to the URL and
        // the web view's title, type and source.
        request.extras["bundle"] = bundleOf(
            "WV_TITLE" to ResourceCache.instance.getString("tx_merci_text_flight_status"),
            "WV_REQ_URL" to url,
            "WV_TYPE" to "DX",
            "WV_SOURCE" to "FLIGHT-STATUS",
            "WV_REQ_PARAMS" to buildPostString(params)
        )
        Navigator.navigate(Navigator.route("webView"), request)
    }

    /**
     * Empty because this fragment is passed as FragmentCallbacks to the calendar dialog in
     * openBooking, and it ignores that dialog's notifications.
     */
    override fun onFragmentShown(tag: String) {
    }

    override fun onFragmentHidden(tag: String) {
    }
    internal fun openBooking(
        calendarData: CalendarData,
        tag: String,
        requestCode: Int
    ) {
        // The selectable range comes from the active times in calendarData, and the time zone is
        // the second value of depTimePair.
        val calendarDialogFragment = CalendarDialogFragment.newInstance(
            dialogTitle = ResourceCache.instance.getString("tx_merci_text_booking_cal_bookingFlow"),
            depTime = calendarData.depTime,
            arrTime = calendarData.arrTime,
            tripType = calendarData.tripType,
            minDate = FlightStatusUtils.getDate(calendarData.minActiveTime),
            maxDate = FlightStatusUtils.getDate(calendarData.maxActiveTime),
            FragmentCallbacks = this,
            timeZone = calendarData.depTimePair.second
        )
        // The target is set before show, so that the dialog can send its result back to this
        // fragment with requestCode.
        calendarDialogFragment.setTargetFragment(this, requestCode)
        calendarDialogFragment.show(requireFragmentManager(), tag)
    }
}
