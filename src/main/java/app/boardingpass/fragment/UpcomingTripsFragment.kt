/*
 * Holds one FlightID list and shows it either as code-built cards in a RecyclerView or as an
 * EmptyView. showPasses may run before or after the view exists: the list is stored either way.
 * bind then refreshes the adapter and which of the two views shows, and it runs at the end of
 * onCreateView, on each later showPasses and on each picture notification.
 */
package app.boardingpass.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boardingpass.card.loadCardImage
import app.checkin.model.FlightID
import app.navigation.Navigator
import app.resources.cache.ResourceCache
import app.trip.images.TripImageResolver
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import io.reactivex.disposables.Disposable

/**
 * One tab of the boarding-pass page: a card per flight (destination picture, route, date, flight
 * and passenger count) or the empty state when there is none. A tap opens the flight's passes in
 * BoardingPassActivity. PastTripsFragment is the same list for flights already departed.
 */
open class UpcomingTripsFragment : Fragment() {

    /**
     * Replaced by showPasses with the caller's list itself, not a copy, so the adapter reads that
     * list; an empty list shows as the empty state.
     */
    private var flights = ArrayList<FlightID>()
    /**
     * Both views are set in onCreateView and read by bind, so bind must not run before the view
     * exists; showPasses checks view for this.
     */
    lateinit var passList: RecyclerView
    lateinit var emptyView: EmptyView
    private var imagesSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        passList = RecyclerView(context)
        passList.layoutManager = LinearLayoutManager(context)
        passList.adapter = FlightCardAdapter()
        emptyView = EmptyView(context)
        emptyView.emptyHeadingText.text = ResourceCache.instance.getLabel("tx_merciapps_no_boarding_passes")
        root.addView(passList, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the list, so it draws above it; bind keeps only one of the two visible.
        root.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Shows passes handed to showPasses before the view existed.
        bind()
        return root
    }

    /**
     * view.post runs bind on the main thread's queue, whichever thread the subject emits on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pictures that arrive later show on the cards.
        imagesSubscription = TripImageResolver.imagesSubject.subscribe { view.post { bind() } }
    }

    override fun onDestroyView() {
        // Disposed first, so a later picture no longer posts bind for a view being destroyed.
        imagesSubscription?.dispose()
        super.onDestroyView()
    }

    /** The flights this tab lists; shown at once when the view exists, else when it is created. */
    fun showPasses(passes: ArrayList<FlightID>) {
        flights = passes
        if (view != null) bind()
    }

    fun getPasses(): List<FlightID> = flights

    /**
     * notifyDataSetChanged rebinds every card, so each card's picture load runs again; an empty
     * list hides passList and shows emptyView, any other list does the reverse.
     */
    private fun bind() {
        passList.adapter?.notifyDataSetChanged()
        passList.visibility = if (flights.isEmpty()) View.GONE else View.VISIBLE
        emptyView.visibility = if (flights.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openPasses(flight: FlightID) {
        // Does nothing when the fragment is not attached to an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return
        Navigator.navigate(Navigator.buildStack("BoardingPassActivity"), activity,
            bundle = bundleOf("boardingPassData" to flight.paxIDs))
    }

    private inner class FlightCardAdapter : RecyclerView.Adapter<FlightCardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightCardHolder {
            val card = LinearLayout(parent.context)
            card.orientation = LinearLayout.VERTICAL
            card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return FlightCardHolder(card)
        }

        /**
         * Follows whichever list flights holds now, which is why showPasses goes through bind.
         */
        override fun getItemCount() = flights.size

        override fun onBindViewHolder(holder: FlightCardHolder, position: Int) {
            val flight = flights[position]
            // Each end shows the location name, else its IATA code, else nothing:
            // departureLocation null with IATA "ABC" and arrivalLocation "Rome" gives "ABC -
            // Rome".
            holder.route.text = "${flight.departureLocation ?: flight.departureLocationIATA ?: ""} - ${flight.arrivalLocation ?: flight.arrivalLocationIATA ?: ""}"
            holder.date.text = flight.date ?: ""
            // Shows the first passenger's flight number and the passenger count: three passengers
            // on "XY123" give "XY123 (3)", and no passengers give " (0)".
            holder.flight.text = "${flight.paxIDs.firstOrNull()?.flight ?: ""} (${flight.paxIDs.size})"
            loadCardImage(holder.image, flight.paxIDs, holder.itemView.context)
            // Set on every bind, so a recycled card opens the flight it now shows.
            holder.itemView.setOnClickListener { openPasses(flight) }
        }
    }

    /**
     * Builds the card's four children once per holder; the adapter only sets their content.
     */
    private class FlightCardHolder(card: LinearLayout) : RecyclerView.ViewHolder(card) {
        val image = ImageView(card.context)
        val route = TextView(card.context)
        val date = TextView(card.context)
        val flight = TextView(card.context)

        init {
            card.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            card.addView(route)
            card.addView(date)
            card.addView(flight)
        }
    }
}
