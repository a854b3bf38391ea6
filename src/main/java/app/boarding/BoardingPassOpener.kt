package app.boarding

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.checkin.model.FlightID
import app.events.BoardingPassLoadedEvent
import app.navigation.Navigator
import app.store.appStore
import app.trip.ff.util.matchFlightsToTrip

/**
 * Callback receiving the loaded flight ids. Posts [BoardingPassLoadedEvent], matches the flights to trips and
 * opens BoardingPassActivity
 */
internal class BoardingPassOpener(internal val owner: UserInputHandler) : (ArrayList<FlightID>?) -> Unit {
    override fun invoke(it: ArrayList<FlightID>?) = openBoardingPass(it)


    /**
     * Posts [BoardingPassLoadedEvent], matches the [flights] to trips and opens BoardingPassActivity with their
     * boarding pass data
     */
    internal fun openBoardingPass(flights: ArrayList<FlightID>?) {
        // The loaded event goes out before the null check, so listeners hear of completion even
        // when no flight ids arrive.
        appStore.dispatch(BoardingPassLoadedEvent())

        flights?.also { ids ->
            val trips = matchFlightsToTrip(owner.trip, ids)

            // Navigation only happens when at least one trip matched and a profile store exists.
            // Otherwise nothing opens.
            if (trips.size > 0) {
                owner.segment?.also { ps ->
                    val bundle = bundleOf("boardingPassData" to TripCardBinder.filterPassengersBySegment(trips, ps))

                    // owner.context must be an AppCompatActivity, or the cast throws.
                    Navigator.navigate(Navigator.buildStack("BoardingPassActivity"),
                        owner.context as AppCompatActivity, bundle = bundle)
                }
            }
        }
    }
}
