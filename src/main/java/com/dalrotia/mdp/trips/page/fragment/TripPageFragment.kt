/*
 * Builds the "My Trips" page in code and keeps its trip cards in step with the stored trip list.
 * Every path that changes the list ends in showTrips: the first load from onViewCreated, a refresh
 * after the add-trip dialog or a card's refresh button, and a removal. showTrips replaces all
 * cards and writes the trips and cards fields. showPictures later reads those two fields whenever
 * the images subject emits. The lateinit views are assigned in onCreateView, so showTrips must not
 * run before it. The image subscription is opened in onViewCreated and disposed in onDestroyView.
 */
package com.dalrotia.mdp.trips.page.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.checkin.listener.StringCallback
import app.navigation.Navigator
import app.resources.cache.ResourceCache
import app.trip.cache.DestinationImageScheduler
import app.trip.cache.TripListStore as StoredTripList
import app.trip.ff.TripRetriever
import app.trip.images.TripImageResolver
import app.trip.source.ImageScheduler
import app.trip.source.TripListSource
import app.triplist.addtrip.dialog.AddTripDialog
import app.trips.UpcomingTripStore
import app.trips2.TripListStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mercimdp.dispatch.TripRefreshManager
import com.squareup.picasso.Picasso
import es.dmoral.toasty.Toasty
import io.reactivex.disposables.Disposable
import trip.model.TripObject
import java.lang.ref.WeakReference

/**
 * "My Trips": the stored trips (DB_TRIPLIST) as MyTripsCards, upcoming ones first by departure, past
 * ones after them; each card offers trip details, remove, and pay now, boarding pass, check-in or refresh.
 * "Add a trip" asks for a booking reference and last name and fetches the booking; the page's empty
 * state shows when no trip is stored. Destination pictures are fetched for the upcoming trips and
 * shown when they arrive.
 */
class TripPageFragment : Fragment() {
    /**
     * Set only by newInstance; a fragment built through the no-argument constructor has none, and
     * onViewCreated then notifies nobody.
     */
    private var callback: StringCallback? = null
    private val tripSource: TripListSource = StoredTripList()
    private val imageScheduler: ImageScheduler = DestinationImageScheduler()
    /**
     * Kept so that onDestroyView can dispose it; each onViewCreated replaces it with a new
     * subscription.
     */
    private var imagesSubscription: Disposable? = null
    lateinit var tripList: LinearLayout
    lateinit var emptyView: TextView
    lateinit var addTripButton: ActionButton
    /**
     * One card per booking reference, in display order. If two trips share a reference, both cards
     * are shown, but only the later one stays here, so only that card is updated by showPictures.
     */
    val cards = LinkedHashMap<String, MyTripsCard>()
    /**
     * The trips as displayed, read by showPictures to pair each card with its trip.
     */
    var trips: List<TripObject> = emptyList()

    /**
     * The page is a vertical column of the add-trip button, the empty text and a scroll view that
     * holds the card list. This assigns the lateinit fields that showTrips uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        addTripButton = ActionButton(context)
        addTripButton.text = ResourceCache.getLabel("tx_merciapps_add_trip")
        addTripButton.setOnClickListener { openAddTrip() }
        emptyView = TextView(context)
        emptyView.text = ResourceCache.getLabel("tx_merciapps_no_trips")
        tripList = LinearLayout(context)
        tripList.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(context)
        scroll.addView(tripList)
        page.addView(addTripButton)
        page.addView(emptyView)
        page.addView(scroll)
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onViewCreated(TAG)
        // The emitted index-to-URL map is ignored; view.post runs showPictures on the UI thread,
        // which resolves the picture again for every card.
        imagesSubscription = TripImageResolver.imagesSubject.subscribe { view.post { showPictures() } }
        // Loading after subscribing means pictures fetched for this load cannot arrive before
        // anything listens.
        loadTrips()
    }

    override fun onDestroyView() {
        imagesSubscription?.dispose()
        super.onDestroyView()
    }

    /** Reads the stored trips and shows them. */
    fun loadTrips() {
        // The stored list can arrive after the fragment is detached; isAdded keeps showTrips and
        // its requireContext from running then, and a null list is shown as empty.
        tripSource.loadTripList { stored ->
            if (isAdded) showTrips(stored ?: "")
        }
    }

    private fun showTrips(stored: String) {
        val parsed = TripListStore.parseTrips(stored)
        // Upcoming trips come first, earliest time first, then past trips, latest first: upcoming
        // at times 5 and 2 with past at 1 and 3 give the order 2, 5, 3, 1.
        val upcoming = parsed.filter { !it.isPastTrip }.sortedBy { it.time }
        trips = upcoming + parsed.filter { it.isPastTrip }.sortedByDescending { it.time }
        // The list is rebuilt from scratch, so a removed trip's card and map entry disappear with
        // it.
        tripList.removeAllViews()
        cards.clear()
        for (trip in trips) {
            val card = MyTripsCard(requireContext(), null)
            bindCard(card, trip)
            cards[trip.bookingRef] = card
            tripList.addView(card)
        }
        emptyView.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
        // Pictures are fetched only for upcoming trips, and only when there is at least one.
        if (upcoming.isNotEmpty()) {
            imageScheduler.scheduleImageFetch(upcoming, requireContext().applicationContext, Handler(Looper.getMainLooper()))
        }
    }

    private fun bindCard(card: MyTripsCard, trip: TripObject) {
        card.tripBookingRefText.text = trip.bookingRef
        card.tripTravelDates.text = trip.travelDates
        card.tripDepartureCity.text = trip.depCity
        card.tripArrivalCity.text = trip.arrCity
        card.tripPrimaryBtn.text = ResourceCache.getLabel("tx_merciapps_trip_details")
        card.tripPrimaryBtn.setOnClickListener { openTripDetails(trip) }
        val passSegment = app.boarding.TripCardBinder.firstSegmentWithPass(trip)
        // Only one secondary action is offered, checked in this order: pay now, boarding pass,
        // check-in, refresh. A pay-later trip that also has a pass therefore shows pay now.
        if (trip.isPayLater && !trip.isPayLaterExpired) {
            // A pay-later booking not yet expired: pay now opens the booking's payment page (PAY_NOW retrieve).
            card.tripSecondaryBtn.text = ResourceCache.getLabel("tx_merciapps_pay_now")
            card.tripSecondaryBtn.setOnClickListener { openTripDetails(trip, payNow = true) }
        } else if (passSegment != null) {
            // A pass is stored: the button opens that segment's passes, as the home trip card does.
            card.tripSecondaryBtn.text = ResourceCache.getLabel("tx_merciapps_dhp_boarding_pass")
            card.tripSecondaryBtn.setOnClickListener { app.boarding.TripCardBinder.requestBoardingPass(trip, passSegment, activity) }
        } else if (trip.isCheckInOpen && !trip.isBoardingPassAvailable) {
            // Check-in open and no pass yet: the card's button opens check-in, as the home trip card's does.
            card.tripSecondaryBtn.text = ResourceCache.getLabel("tx_merciapps_mytrip_checkin")
            card.tripSecondaryBtn.setOnClickListener { app.boarding.TripCardBinder.openCheckinWebView(trip, card.tripSecondaryBtn.text.toString(), activity) }
        } else {
            card.tripSecondaryBtn.text = ResourceCache.getLabel("tx_merciapps_refresh")
            card.tripSecondaryBtn.setOnClickListener { refreshTrip(trip.bookingRef, trip.lastName) }
        }
        card.tripOverFlowBtn.text = ResourceCache.getLabel("tx_merciapps_remove_trip")
        card.tripOverFlowBtn.setOnClickListener { removeTrip(trip.bookingRef) }
        // Shows a picture already known at bind time; later arrivals come through showPictures.
        showPicture(card, trip)
    }

    private fun showPictures() {
        // A trip whose card is not in the map is skipped.
        for (trip in trips) cards[trip.bookingRef]?.let { showPicture(it, trip) }
    }

    private fun showPicture(card: MyTripsCard, trip: TripObject) {
        // With no arrival airport code the card keeps no picture.
        if (trip.arrAirportIATA.isNullOrEmpty()) return
        val picture = TripImageResolver.resolveTripDrawable(requireContext(), trip, true)
        // These two marker results mean there is no URL; any other result is loaded by Picasso as
        // a URL into the card image.
        if (picture != "drawableExists" && picture != "drawableDoesNotExist") {
            Picasso.get().load(picture).into(card.tripCardImage)
        }
    }

    private fun openAddTrip() {
        // The dialog's first value is ignored; the reference and name go straight to refreshTrip.
        AddTripDialog.newInstance { _, bookingRef, lastName -> refreshTrip(bookingRef, lastName) }
            .show(childFragmentManager, "ADD_TRIP")
    }

    /** Fetches the booking from the server (added when new, updated when stored) and shows the list again. */
    fun refreshTrip(bookingRef: String, lastName: String) {
        // When the fragment is detached, nothing is requested.
        val context = context ?: return
        TripRefreshManager.instance.refreshTrips(context, bookingRef, lastName) { ok ->
            if (ok) {
                // On success, the stored list is read again, saved to UpcomingTripStore even if
                // the fragment is detached, then shown if it is still added. On failure, a toast
                // is shown instead.
                tripSource.loadTripList { stored ->
                    UpcomingTripStore.saveTripList(context, stored ?: "")
                    if (isAdded) showTrips(stored ?: "")
                }
            } else {
                Toasty.error(context, ResourceCache.getLabel("tx_merciapps_request_not_processed"), Toast.LENGTH_LONG, true).show()
            }
        }
    }

    fun removeTrip(bookingRef: String) {
        // With a null or empty stored list, nothing is removed and the page is not redrawn.
        tripSource.loadTripList { stored ->
            if (!stored.isNullOrEmpty()) {
                val left = TripListStore.removeTrip(bookingRef, stored)
                // The reduced list is saved whenever a context is present, even if it is no longer
                // shown.
                context?.let { UpcomingTripStore.saveTripList(it, left) }
                if (isAdded) showTrips(left)
            }
        }
    }

    /** Opens the booking's trip details page, or with payNow its payment page, in the web view. */
    fun openTripDetails(trip: TripObject, payNow: Boolean = false) {
        // Only opens the page from an AppCompatActivity; otherwise nothing happens.
        val activity = activity as? AppCompatActivity ?: return
        // The retriever's answer becomes a POST web view titled by the booking reference; null
        // parameters become an empty post string.
        val open = { url: String?, params: Map<String, String>?, _: String? ->
            val bundle = bundleOf("WV_TITLE" to trip.bookingRef, "WV_REQ_URL" to url, "WV_TYPE" to "POST",
                "WV_REQ_PARAMS" to CoreUtilsKt.buildPostString(params ?: emptyMap<String, String>()), "WV_SOURCE" to "MYTRIPS")
            Navigator.navigate(Navigator.route("webView"), activity, null, bundle)
        }
        val retriever = TripRetriever(WeakReference(activity.applicationContext))
        // A missing last name is sent as an empty string.
        if (payNow) retriever.retrievePayNow(trip.bookingRef, trip.lastName ?: "", open)
        else retriever.retrieveByKey(trip.bookingRef, trip.lastName ?: "", "", open)
    }

    companion object {
        private const val TAG = "TRIP PAGE FRAGMENT"

        @JvmStatic
        fun newInstance(callback: StringCallback): TripPageFragment {
            val fragment = TripPageFragment()
            // The callback is held in a field and not in the arguments bundle.
            fragment.callback = callback
            return fragment
        }
    }
}
