/*
 * Drives the flight search form between the bound page and a state handler that owns the form's
 * SearchData. Every picker is shown as a dialog that targets the page fragment with a request
 * code. Its result returns through onActivityResult, updates the data in place, and is redrawn by
 * show, which also makes that data the handler's current data. Multi-city pickers share one
 * legIndex, set just before they open, which names the leg that their result updates. Searching
 * validates the form, saves it, and hands it to a SearchLauncher, which observes the app store
 * between onStart and onStop until its result opens the web view.
 */
package app.client.main.search.page.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.cabin.CabinDialogFragment
import app.cache.bridge.SessionState
import app.calendar.dialog.CalendarDialogFragment
import app.checkin.listener.StringCallback
import app.client.main.search.page.contract.SearchView
import app.client.main.search.page.state.SearchStateHandler
import app.client.main.search.recent.RecentSearchDialog
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.pax.PaxDialogFragment
import app.pax.PaxListCopier
import app.preferences.AppPreferences
import app.reduxstore.models.webview.AvailabilityResult
import app.resources.cache.ResourceCache
import app.search.dx.SearchLauncher
import app.search.model.MultiCityData
import app.search.model.Pax
import app.search.model.SearchData
import app.search.model.FlightSegment
import app.search.model.TripTypeOption
import app.search.util.AppConfigHolder
import app.search.util.addMultiCityItem
import app.search.util.deleteMultiCityItem
import app.search.util.departureAirportChanged
import app.search.util.onTripTypeSelected
import app.search.util.routeRestrictionsForAirport
import app.search.util.setCabinIndex
import app.search.util.updateAirportData
import app.search.util.updateAirportDataOnSwap
import app.search.util.updateCalendarData
import app.search.util.updateMultiCityArrival
import app.search.util.updateMultiCityDate
import app.search.util.updateMultiCityDeparture
import app.search.util.updatePaxData
import app.store.AppStoreKt
import app.util.toBoolean
import app.util.toDate
import com.dalrotia.mdp.searchpage.multicity.MultiCityView
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The search form's logic. The page (its [view]) only binds the views; this fills them from the
 * form's data, opens the pickers (airports, dates, passengers, cabin, multi-city legs, recent
 * searches), takes their results back through the page's onActivityResult, checks the form and
 * launches the search, whose availability page opens in the booking web view.
 * Lifecycle: the page's onDestroyView, onStart and onStop; updateRecentSearchIcon on resume;
 * loadArguments with the page's arguments once the views are bound; onActivityResult with the
 * pickers' results.
 */
class SearchPresenter(private val context: Context, private val view: SearchView, private val callbacks: StringCallback) {
    /**
     * The form config is built once, here, and the default airport codes that check and
     * selectTripType compare against come from it.
     */
    private val state = SearchStateHandler()
    /**
     * The launcher stays null until the first search, so onStart and onStop do nothing before
     * then.
     */
    private var launcher: SearchLauncher? = null
    /** The multi-city leg a picker was opened for. */
    private var legIndex = 0

    init {
        view.searchStateHandler = state
        // A search picked from the recent-search dialog goes through show, so it replaces the
        // form's data and redraws the form.
        view.recentSearchDialog = RecentSearchDialog(context) { show(it) }
    }

    fun onDestroyView() {
        launcher?.unobserveStore()
        view.recentSearchDialog.dismiss()
    }

    fun updateRecentSearchIcon() {
        // The icon is shown only when the stored preference is the string "true"; a missing key
        // reads as "" and hides it.
        view.pageHeader.pageHeaderIcon.visibility =
                if (AppPreferences.sharedPreferences.getString("recentSearch", "") == "true") View.VISIBLE else View.GONE
    }

    fun onStart() {
        launcher?.observeStore()
    }

    fun onStop() {
        launcher?.unobserveStore()
    }

    fun loadArguments(arguments: Bundle?) {
        // Listeners are bound before the data loads, so the views respond even while load waits on
        // storage; load then calls show, either immediately or once the data is read.
        bindListeners()
        updateRecentSearchIcon()
        state.load(arguments) { show(it) }
    }

    /** Results of the pickers, by the request code each was opened with. */
    fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent) {
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the form unchanged.
        if (resultCode != -1) return
        // Every branch changes this object in place and then show redraws it. A branch that
        // returns early because an extra is missing also skips that redraw.
        val search = state.searchData
        when (requestCode) {
            DEPARTURE -> {
                val airport = data.getStringExtra("airport") ?: return
                // With the routeRestriction parameter on, a new departure goes through
                // departureAirportChanged on the airport data; otherwise updateAirportData
                // receives it with the DEPARTURE code.
                if (toBoolean(ResourceCache.instance.getParameter("routeRestriction"))) search.airportData.departureAirportChanged(airport)
                else search.updateAirportData(airport, DEPARTURE)
            }
            ARRIVAL -> search.updateAirportData(data.getStringExtra("airport") ?: return, ARRIVAL)
            DATES -> {
                // A result without TO_DATE uses the departure for both ends. For example,
                // FROM_DATE alone gives from = to = that time. The config's returnOffset is passed
                // along.
                val from = data.getLongExtra("FROM_DATE", search.calendarData.depTime)
                search.calendarData.updateCalendarData(from, data.getLongExtra("TO_DATE", from), state.config.returnOffset)
            }
            PASSENGERS -> {
                // The passenger list is required, and without it nothing changes. The info types
                // are applied only if they are present.
                search.paxData.updatePaxData(data.getParcelableArrayListExtra<Pax>("pax_list_key") ?: return)
                data.getParcelableArrayListExtra<FlightSegment>("pax_info_types_key")?.let { search.paxData.paxInfoTypes = it }
            }
            // A missing selection keeps the current cabin index.
            CABIN -> setCabinIndex(data.getIntExtra("selection_key", search.cabinData.selection), search)
            LEG_DEPARTURE -> search.multiCityList.updateMultiCityDeparture(data.getStringExtra("airport") ?: return, legIndex)
            LEG_ARRIVAL -> search.multiCityList.updateMultiCityArrival(data.getStringExtra("airport") ?: return, legIndex)
            // A missing FROM_DATE passes 0L as the leg's date.
            LEG_DATE -> search.multiCityList.updateMultiCityDate(legIndex, data.getLongExtra("FROM_DATE", 0L))
        }
        show(search)
    }

    private fun bindListeners() {
        // The view's AirportSelectorViewModel must actually be an AirportSelector, or this cast
        // throws.
        val selector = view.airportSelector as AirportSelector
        selector.setOnDepartureSelected { _, _ -> openAirportPicker(DEPARTURE) }
        selector.setOnArrivalSelected { _, _ -> openAirportPicker(ARRIVAL) }
        selector.switchIcon.setOnClickListener {
            // Swapping only reorders the airport data; show then rewrites all four airport fields.
            state.searchData.airportData.updateAirportDataOnSwap()
            show(state.searchData)
        }
        view.tabView.onTabSelected = { option -> selectTripType(option) }
        // The calendar opens with the selected trip type's code, which decides whether it takes a
        // return date.
        view.dateSelector.setOnClickListener { openCalendar(DATES, state.searchData.tripTypes.selected.code) }
        view.passengerSelector.setOnClickListener {
            val pax = state.searchData.paxData
            showDialog(PaxDialogFragment.Companion(null).newInstance(PaxListCopier.copyPaxList(pax.paxList),
                    PaxListCopier.copyPaxInfoTypes(ArrayList(pax.paxInfoTypes)), callbacks), PASSENGERS)
        }
        view.cabinSelector.setOnClickListener {
            showDialog(CabinDialogFragment.Companion(null).newInstance(AppConfigHolder.getCabinList(), state.searchData.cabinData.selection, callbacks), CABIN)
        }
        // Both switches write straight into the current data without a redraw, because the switch
        // already shows the new state.
        view.flexibleDateSwitch.setOnCheckedChangeListener { _, checked -> state.searchData.flexibleDateData.flexibleDatesEnabled = checked }
        view.payWithMilesSwitch.toggleSwitch.setOnCheckedChangeListener { _, checked -> state.searchData.isAward = checked }
        // Adding a leg redraws only the legs list, not the whole form.
        view.multiCityView.onAddFlightButtonClicked = {
            state.searchData.multiCityList.addMultiCityItem()
            showLegs(state.searchData)
        }
        view.pageHeader.pageHeaderIcon.setOnClickListener { view.recentSearchDialog.show() }
        view.searchButton.setOnClickListener { search() }
    }

    private fun selectTripType(option: TripTypeOption) {
        val search = state.searchData
        onTripTypeSelected(option, search.tripTypes, search.calendarData)
        // Legs are seeded only on the first switch to multi-city, while the list is empty;
        // switching back later keeps the existing legs.
        if (option.code == "M" && search.multiCityList.isEmpty()) {
            // The first leg takes the form's airports; the second starts where the first arrives.
            search.multiCityList.add(MultiCityData())
            // An airport that is empty or still the config's default is not copied. For example, a
            // form set to JFK → default leaves leg 0 with only its departure filled. Legs are
            // updated with strings built as the code, "#", and then the description.
            if (search.airportData.depCode.isNotEmpty() && search.airportData.depCode != state.config.departureDefault) {
                search.multiCityList.updateMultiCityDeparture(search.airportData.depCode + "#" + search.airportData.depDesc, 0)
            }
            if (search.airportData.arrCode.isNotEmpty() && search.airportData.arrCode != state.config.arrivalDefault) {
                search.multiCityList.updateMultiCityArrival(search.airportData.arrCode + "#" + search.airportData.arrDesc, 0)
            }
            search.multiCityList.addMultiCityItem()
        }
        show(search)
    }

    /** Fills the form's views from [search], which becomes the form's data. */
    private fun show(search: SearchData) {
        // Whatever show is given becomes the handler's current data, so every later read of
        // state.searchData sees it.
        state.searchData = search
        val tripType = search.tripTypes.selected.code
        val tabs = view.tabView
        // The tabs are rebuilt only when their codes differ from the data's trip types, for
        // example tabs O,R against items O,R,M.
        if (tabs.tabList.map { it.code } != search.tripTypes.items.map { it.code }) {
            tabs.setup(ArrayList(search.tripTypes.items))
        }
        // indexOfFirst gives -1 when the selected code is not among the items; getTabAt then
        // returns null and no tab is selected.
        val tabIndex = search.tripTypes.items.indexOfFirst { it.code == tripType }
        tabs.tabLayout.getTabAt(tabIndex)?.let { if (!it.isSelected) it.select() }

        // Multi-city hides the single airport selector and the date selector and shows the legs
        // list in their place.
        val multiCity = tripType == "M"
        val selector = view.airportSelector as AirportSelector
        selector.visibility = if (multiCity) View.GONE else View.VISIBLE
        selector.departureAirportCode.text = search.airportData.depCode
        selector.departureAirportCity.text = search.airportData.depDesc
        selector.arrivalAirportCode.text = search.airportData.arrCode
        selector.arrivalAirportCity.text = search.airportData.arrDesc
        (view.multiCityView as View).visibility = if (multiCity) View.VISIBLE else View.GONE
        if (multiCity) showLegs(search)

        val dates = view.dateSelector
        val calendar = search.calendarData
        dates.visibility = if (multiCity) View.GONE else View.VISIBLE
        dates.titleView.text = ResourceCache.instance.getString("tx_merci_text_booking_cal_bookingFlow")
        dates.depDateView.text = calendar.depDate
        dates.depMonthYearView.text = "${calendar.depMonth} ${calendar.depYear}"
        dates.depDayView.text = calendar.depDay
        dates.arrDateView.text = calendar.arrDate
        dates.arrMonthYearView.text = "${calendar.arrMonth} ${calendar.arrYear}"
        dates.arrDayView.text = calendar.arrDay
        dates.showDates(tripType)
        // Only trip type "O" hides the arrival date.
        if (tripType == "O") dates.hideArrival()

        // The flexible-date switch appears only when the data allows it and the trip is not
        // multi-city.
        view.flexDateContainer.visibility = if (search.flexibleDateData.showFlexibleDate && !multiCity) View.VISIBLE else View.GONE
        view.flexibleDateSwitch.isChecked = search.flexibleDateData.flexibleDatesEnabled

        view.passengerTitle.text = ResourceCache.instance.getString("tx_merci_text_booking_passenger")
        view.passengerSelector.fieldSelectorText.text = search.paxData.countPassengers().toString()

        val cabins = AppConfigHolder.getCabinList()
        // The cabin row needs the showCabinClass parameter to be true and a non-empty cabin list.
        view.cabinHolder.visibility = if (toBoolean(ResourceCache.instance.getParameter("showCabinClass")) && cabins.isNotEmpty()) View.VISIBLE else View.GONE
        view.cabinTitle.text = ResourceCache.instance.getString("tx_merciapps_select_class")
        // A selection outside the cabin list leaves the field empty instead of throwing.
        view.cabinSelector.fieldSelectorText.text = cabins.getOrNull(search.cabinData.selection)?.name ?: ""
        view.searchButton.text = ResourceCache.instance.getString("tx_merciapps_search")

        // Paying with miles is a member's choice: the award parameters go out only when signed in.
        val miles = if (SessionState.isLoggedIn) View.VISIBLE else View.GONE
        view.milesTitle.visibility = miles
        view.milesTitle.text = ResourceCache.instance.getString("tx_merciapps_loyalty_award_miles")
        view.payWithMilesSwitch.visibility = miles
        view.payWithMilesSwitch.toggleText.text = ResourceCache.instance.getString("tx_merciapps_pay_with_miles")
        view.payWithMilesSwitch.toggleSwitch.isChecked = search.isAward
        view.promoCodeInput.textInputEditText.setText(search.promoCode)
        view.corporateCodeInput.textInputEditText.setText(search.corporateCode)
    }

    /**
     * Each leg callback stores its position in legIndex before opening a picker, because
     * onActivityResult applies LEG_* results to whichever leg legIndex names. Deleting a leg
     * redraws the list at once, and a leg's calendar is always opened as one-way "O".
     */
    private fun showLegs(search: SearchData) {
        (view.multiCityView as MultiCityView).setMultiCityData(ArrayList(search.multiCityList), -1,
                { _, pos -> legIndex = pos; openAirportPicker(LEG_DEPARTURE) },
                { _, pos -> legIndex = pos; openAirportPicker(LEG_ARRIVAL) },
                { pos -> search.multiCityList.deleteMultiCityItem(pos); showLegs(search) },
                { _, pos -> legIndex = pos; openCalendar(LEG_DATE, "O") })
    }

    /**
     * The airport list (and favourites) from the global lists, then the picker. With route
     * restriction on, the arrival picker offers the routes' destinations from the chosen departure.
     */
    private fun openAirportPicker(requestCode: Int) {
        // Both departure codes share the departure title; every other request code gets the
        // arrival title.
        val title = if (requestCode == DEPARTURE || requestCode == LEG_DEPARTURE) "tx_merciapps_departure" else "tx_merciapps_arrival"
        ResourceCache.instance.getGlobalList("airportList") { airports ->
            // The picker keeps its recent picks among the airports of this list.
            if (AppConfigHolder.AwardConverterFlag.getValue().isEmpty()) AppConfigHolder.AwardConverterFlag.setValue(airports.toString())
            // The three global lists are fetched in nested callbacks, so the dialog opens only
            // after all of them have arrived.
            ResourceCache.instance.getGlobalList("favAirportsList") { favourites ->
                ResourceCache.instance.getGlobalList("airportRoutesMap") { routes ->
                    val routed = if (requestCode == ARRIVAL && toBoolean(ResourceCache.instance.getParameter("routeRestriction")))
                        routeRestrictionsForAirport(state.searchData.airportData.depCode, routes.toString()) else ""
                    showDialog(AirportSearchDialog.newInstance(routed.ifEmpty { airports.toString() }, favourites.toString(), "airportSearch",
                            ResourceCache.instance.getString(title), ResourceCache.instance.getString("tx_merciapps_autocomplete_airport_hint"),
                            ResourceCache.instance.getString("tx_merci_error_airport"), ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_desc"),
                            true, true, true, routed.isNotEmpty()), requestCode)
                }
            }
        }
    }

    private fun openCalendar(requestCode: Int, tripType: String) {
        val calendar = state.searchData.calendarData
        val leg = state.searchData.multiCityList.getOrNull(legIndex)
        // For a leg, the calendar starts from that leg's parsed date, falling back to the form's
        // departure time when there is no leg or no parsable date.
        val dep = if (requestCode == LEG_DATE && leg != null) leg.dateParamString.toDate()?.time ?: calendar.depTime else calendar.depTime
        // Only a return trip "R" passes the arrival time; other types pass 0L. Selection is
        // limited to the calendar data's min and max active times.
        val dialog = CalendarDialogFragment.newInstance(ResourceCache.instance.getString("tx_merci_text_booking_cal_bookingFlow"),
                dep, if (tripType == "R") calendar.arrTime else 0L, tripType, Date(calendar.minActiveTime), Date(calendar.maxActiveTime), callbacks)
        view.searchCoordinator = dialog
        showDialog(dialog, requestCode)
    }

    /** Kotlin reaches the dialogs' Java Companion classes, not their static instances: a new one is made. */
    private fun showDialog(dialog: DialogFragment, requestCode: Int) {
        // The view must be a Fragment. The dialog targets it with the request code, so the
        // dialog's result reaches the page's onActivityResult and then this presenter.
        val page = view as Fragment
        dialog.setTargetFragment(page, requestCode)
        // The dialog's class name is the fragment tag.
        dialog.show(page.requireFragmentManager(), dialog.javaClass.simpleName)
    }

    /** The form's checks, then the search: saved, launched, its page opened in the web view. */
    private fun search() {
        val search = state.searchData
        // The codes are read before checking, so they stay in the data even when the check fails.
        search.promoCode = view.promoCodeInput.textInputEditText.text?.toString() ?: ""
        search.corporateCode = view.corporateCodeInput.textInputEditText.text?.toString() ?: ""
        val error = check(search)
        if (error != null) {
            showError(error)
            return
        }
        // The selected trip type's position in the items is saved with the search, for the
        // recent-search list.
        state.save(search.tripTypes.items.indexOf(search.tripTypes.selected))
        // A non-empty customMktMngmtURL parameter turns on the market request.
        val marketRequest = ResourceCache.instance.getParameter("customMktMngmtURL").isNotEmpty()
        // Any previous launcher stops observing first, so at most one launcher watches the store.
        launcher?.unobserveStore()
        launcher = SearchLauncher(AppStoreKt.getAppStore(), context).also {
            it.observeStore()
            // One search, one page: the launcher stops observing before the route change reaches the store again.
            it.launchSearch(search, marketRequest, { result -> it.unobserveStore(); openWebView(result); null }, { message -> showError(message); null })
        }
    }

    /** The message of the form's first mistake, or null when the search can go. */
    private fun check(search: SearchData): String? {
        // For multi-city, any leg without a departure or arrival code counts as missing.
        // Otherwise, an empty airport or one still at its config default also counts as missing.
        val airportsMissing = if (search.tripTypes.selected.code == "M") {
            search.multiCityList.any { it.departureCode.isEmpty() || it.arrivalCode.isEmpty() }
        } else {
            val airports = search.airportData
            airports.depCode.isEmpty() || airports.arrCode.isEmpty() ||
                    airports.depCode == state.config.departureDefault || airports.arrCode == state.config.arrivalDefault
        }
        // Missing airports are reported before identical ones. For example, LHR → LHR passes the
        // first test and gets the same-airports message. Multi-city skips that second test.
        return when {
            airportsMissing -> ResourceCache.instance.getString("tx_merciapps_search_select_airports")
            search.tripTypes.selected.code != "M" && search.airportData.depCode == search.airportData.arrCode ->
                ResourceCache.instance.getString("tx_merciapps_search_same_airports")
            else -> null
        }
    }

    private fun showError(message: String) {
        // The error shows as a long toast with its icon.
        Toasty.error(context, message, Toast.LENGTH_LONG, true).show()
    }

    private fun openWebView(result: AvailabilityResult) {
        // The context must be an AppCompatActivity, and the request holds it only weakly.
        val request = WebViewRequest(WeakReference(context as AppCompatActivity))
        // The web view gets the result's title, URL, type and params under the WV_* keys, marked
        // with the source "SEARCH".
        request.params["bundle"] = bundleOf("WV_TITLE" to result.title, "WV_REQ_URL" to result.url, "WV_TYPE" to result.type,
                "WV_REQ_PARAMS" to result.params, "WV_SOURCE" to "SEARCH")
        Navigator.navigate(Navigator.route("webView"), request)
    }

    /**
     * These request codes are distinct, and each one selects one branch of onActivityResult. The
     * three LEG_* codes also rely on legIndex.
     */
    companion object {
        const val DEPARTURE = 4
        const val ARRIVAL = 5
        const val DATES = 6
        const val PASSENGERS = 7
        const val CABIN = 8
        const val LEG_DEPARTURE = 9
        const val LEG_ARRIVAL = 10
        const val LEG_DATE = 11
    }
}
