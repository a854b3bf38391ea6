/*
 * Completes a trip list refresh by merging the parsed trips into stored trip JSON, or into a new
 * object, and then saving the result. It then refreshes the home card, dispatches a
 * TRIP_LIST_MODIFIED navigation event when an activity is available, and reports true through the
 * owner's callback. It runs as a function value and shares a Ref holder with its creator.
 */
package app.trip.ff

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.store.appStore
import app.trips2.TripListStore
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements (String?) -> Unit, so it can be passed wherever a one-argument callback is expected.
 */
internal class TripListUpdater(
        private val parseTask: TripListParseTask,
        private val ffNumberHolder: Ref.ObjectRef<String?>,
        private val tripList: JSONArray
) : (String?) -> Unit {

    override fun invoke(modifiedTripList: String?) {
        updateTripList(modifiedTripList)
    }

    private fun updateTripList(lastNeedUpdate: String?) {
        // The shared holder is overwritten with the argument, so every other user of the same Ref
        // sees this value afterwards.
        ffNumberHolder.element = lastNeedUpdate
        val ffNumber = ffNumberHolder.element
        // Null or "" starts from a new JSONObject; any other value is parsed as an existing trip
        // object.
        if (ffNumber.isNullOrEmpty()) {
            val result = JSONObject()
            TripListStore.addTrips(tripList, result, false)
            val trips = result.toString()
            if (trips.isNotEmpty()) {
                // Order: save, then home card, then event, then callback, so listeners get true
                // only after the list is stored.
                TripListStore.saveTripList(trips)
                parseTask.owner.notifyHomeCard(trips)
                // The event is sent only while the context is still alive and is an activity (the
                // app-wide refresher holds the application).
                (parseTask.owner.contextRef.get() as? AppCompatActivity)?.let {
                    val navEvent = ActivityNavigationEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                            WeakReference(it), bundleOf("UPDATED_TRIP_LIST" to trips))
                    appStore.dispatch(navEvent)
                }
                parseTask.owner.callback?.invoke(true)
            }
        } else {
            // JSONObject(String) throws JSONException on text that is not a JSON object, and
            // nothing here catches it.
            val addTo = JSONObject(ffNumber)
            TripListStore.mergeTrips(tripList, addTo, false)
            val trips = addTo.toString()
            if (trips.isNotEmpty()) {
                TripListStore.saveTripList(trips)
                parseTask.owner.notifyHomeCard(trips)
                (parseTask.owner.contextRef.get() as? AppCompatActivity)?.let {
                    val navEvent = ActivityNavigationEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                            WeakReference(it), bundleOf("UPDATED_TRIP_LIST" to trips))
                    appStore.dispatch(navEvent)
                }
                parseTask.owner.callback?.invoke(true)
            }
        }
    }
}
