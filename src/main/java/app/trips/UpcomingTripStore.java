/*
 * Filters a serialized trip list down to trips that are neither past nor on hold, sorts them by
 * time, and records the earliest one in shared preferences as the upcoming trip. saveTripList
 * drives the flow: parseTrips, then either saveFutureTrip or the clearing path, and finally a
 * TripsChangedEvent dispatch to the app store. The earliest trip is stored twice: as Gson JSON
 * under "futureTripValue" and as separate string fields through saveUpcomingTrip. Every write goes
 * through putPreference, which commits each key on its own.
 */
package app.trips;

import android.content.Context;
import android.content.SharedPreferences;

import app.preferences.AppPreferences;
import app.store.AppStoreKt;
import app.trips2.TripListStore;
import trip.events.TripsChangedEvent;
import trip.model.TripObject;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;

public final class UpcomingTripStore {
    public static final void saveTripList(Context context, String tripList) {
        ArrayList<TripObject> trips = parseTrips(tripList);
        // With no remaining trips the flag becomes "false" and the upcoming fields are blanked,
        // but "futureTripValue" keeps whatever it held before.
        if (trips.size() > 0) {
            saveFutureTrip(trips);
        } else {
            putPreference("futureTrip", "false");
            clearUpcomingTrip();
        }
        // The event is sent on both branches, after all preference writes have been committed.
        AppStoreKt.getAppStore().dispatch(new TripsChangedEvent());
    }

    public static final ArrayList<TripObject> parseTrips(String tripList) {
        ArrayList trips = new ArrayList();
        for (TripObject tripObject : TripListStore.INSTANCE.parseTrips(tripList)) {
            if (!tripObject.isPastTrip() && !tripObject.isOnHold()) {
                trips.add(tripObject);
            }
        }
        // Sorting ascending by getTime puts the earliest trip at index 0, which saveFutureTrip
        // then picks.
        if (trips.size() > 1) {
            CollectionsKt.sortWith(trips, new TripDateComparator());
        }
        return trips;
    }

    private static final void saveFutureTrip(ArrayList<TripObject> newTripObjects) {
        if (newTripObjects.size() > 0) {
            Object firstTrip = newTripObjects.get(0);
            TripObject tripObject = (TripObject) firstTrip;
            // If serialization or a write throws, the flag is reset to "false" and the fields are
            // cleared; "futureTripValue" may already hold the new JSON by then.
            try {
                String jsonInString = new Gson().toJson(tripObject);
                putPreference("futureTrip", "true");
                putPreference("futureTripValue", jsonInString);
                saveUpcomingTrip(tripObject);
            } catch (Throwable throwable) {
                Timber.e(throwable);
                putPreference("futureTrip", "false");
                clearUpcomingTrip();
            }
        } else {
            putPreference("futureTrip", "false");
            clearUpcomingTrip();
        }
    }

    public static final void clearUpcomingTrip() {
        // Keys are overwritten with empty strings rather than removed, so readers see "" instead
        // of a missing key.
        putPreference("upcomingTripOrigin", "");
        putPreference("upcomingTripDest", "");
        putPreference("upcomingTripDepDate", "");
        putPreference("upcomingTripDuration", "");
        putPreference("upcomingTripCabin", "");
        putPreference("upcomingTripPaxCount", "");
    }

    public static final void saveUpcomingTrip(TripObject tripObject) {
        String originKey = "upcomingTripOrigin";
        String depAirportIATA = tripObject.getDepAirportIATA();
        // Each null field is stored as "" so every upcoming-trip key ends up holding a string.
        if (depAirportIATA == null) {
            depAirportIATA = "";
        }
        putPreference(originKey, depAirportIATA);
        String destKey = "upcomingTripDest";
        String arrAirportIATA = tripObject.getArrAirportIATA();
        if (arrAirportIATA == null) {
            arrAirportIATA = "";
        }
        putPreference(destKey, arrAirportIATA);
        // The pattern yields a 12-digit year, month, day, hour, minute string, formatted in the
        // device's default time zone.
        putPreference("upcomingTripDepDate", new java.text.SimpleDateFormat("yyyyMMddHHmm", java.util.Locale.US).format(new Date(tripObject.getTime())));
        String durationKey = "upcomingTripDuration";
        String tripDuration = tripObject.getTripDuration();
        if (tripDuration == null) {
            tripDuration = "";
        }
        putPreference(durationKey, tripDuration);
        String cabinKey = "upcomingTripCabin";
        String cabinClass = tripObject.getCabinClass();
        if (cabinClass == null) {
            cabinClass = "";
        }
        putPreference(cabinKey, cabinClass);
        String paxCountKey = "upcomingTripPaxCount";
        String numberOfTravellers = tripObject.getNumberOfTravellers();
        if (numberOfTravellers == null) {
            numberOfTravellers = "";
        }
        putPreference(paxCountKey, numberOfTravellers);
    }

    public static final void putPreference(String key, String value) {
        SharedPreferences preferences = AppPreferences.Companion.getPreferences();
        // Each call opens its own editor and commits synchronously, so a run of calls is not
        // applied as one atomic change and the commit result is ignored.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }
}
