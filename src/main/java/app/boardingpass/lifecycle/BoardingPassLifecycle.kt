package app.boardingpass.lifecycle

import android.content.Intent
import androidx.core.app.JobIntentService
import app.boardingpass.card.getImageRequests
import app.boardingpass.fragment.BoardingPassFragment
import app.boardingpass.fragment.PastTripsFragment
import app.boardingpass.fragment.UpcomingTripsFragment
import app.boardingpass.ViewIds
import app.checkin.model.FlightID
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.google.gson.reflect.TypeToken
import core.app.base.common.storage.DataStore
import logging.core.Logger
import java.lang.ref.WeakReference

/**
 * Feeds the boarding-pass page: the passes handed in with the arguments, or else the stored ones
 * (DB_SSCI_BOARDINGPASS, a Gson list of FlightID), split by departure into the Upcoming and Past
 * tabs, and asks for the cards' destination pictures. The fragment is held weakly; a result that
 * arrives after a pause is dropped.
 */
class BoardingPassLifecycle(private val fragmentRef: WeakReference<BoardingPassFragment>) {

    private var resumed = false

    fun resume() {
        resumed = true
    }

    fun pause() {
        resumed = false
    }

    fun load(boardingPasses: ArrayList<FlightID>, hasIntermediateData: Boolean) {
        if (hasIntermediateData) {
            show(boardingPasses, arrayListOf())
            return
        }
        DataStore.read("DB_SSCI_BOARDINGPASS") { stored ->
            val flights = parseStored(stored)
            val now = System.currentTimeMillis()
            val upcoming = ArrayList<FlightID>()
            val past = ArrayList<FlightID>()
            for (flight in flights) {
                // A flight without a known departure stays upcoming.
                val departure = flight.departureInMillis
                val isPast = departure != null && departure < now
                flight.isPastFlight = isPast
                flight.pastTrip = isPast
                if (isPast) past.add(flight) else upcoming.add(flight)
            }
            upcoming.sortBy { it.departureInMillis ?: Long.MAX_VALUE }
            past.sortByDescending { it.departureInMillis ?: 0L }
            show(upcoming, past)
        }
    }

    private fun parseStored(stored: String?): List<FlightID> {
        if (stored.isNullOrEmpty()) return emptyList()
        return try {
            CoreUtilsKt.getGson().fromJson<ArrayList<FlightID>>(stored, object : TypeToken<ArrayList<FlightID>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            Logger.error(e.toString())
            emptyList()
        }
    }

    private fun show(upcoming: ArrayList<FlightID>, past: ArrayList<FlightID>) {
        val fragment = fragmentRef.get() ?: return
        if (!resumed || !fragment.isAdded || fragment.view == null) return
        val pager = fragment.view?.findViewById<TabViewPager>(ViewIds.boardingPassViewPager) ?: return
        // The destination pictures of the cards, asked for as My Trips asks for its cards' (job 654).
        val images = (upcoming + past).getImageRequests()
        if (images.isNotEmpty()) JobIntentService.enqueueWork(fragment.requireContext(), DestinationImageIntentService::class.java, 654,
            Intent().putExtra("imagesRequested", images))
        for (child in pager.fragments) {
            when (child) {
                is PastTripsFragment -> child.showPasses(past)
                is UpcomingTripsFragment -> child.showPasses(upcoming)
            }
        }
        fragment.scheduleTabSelection()
    }
}
