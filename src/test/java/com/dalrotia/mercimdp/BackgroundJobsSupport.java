/*
 * Static helpers that stand in for the app's start in background-job tests and handle stored
 * trips. start sets up the pieces in order: cache, preferences, database registry, the bundled app
 * data (optionally edited), the request queue, connectivity and a new app store. bound and
 * tripList build the trip JSON, and saveTrips and storedTrips wait on the storage's asynchronous
 * callbacks. await runs the main looper until a supplier gives a value or 20 seconds pass.
 */
package com.dalrotia.mercimdp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.cache.CacheManager;
import app.core.api.RequestQueue;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.trips2.TripListStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import core.app.base.common.storage.DataStore;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the app's start sets up for its background jobs (storage, caches, app data, store), and stored trips. */
public final class BackgroundJobsSupport {
    /**
     * Static helpers only, so no instances are made.
     */
    private BackgroundJobsSupport() {
    }

    /** The app's start; each edit (from, to) changes the bundled app data first, e.g. a parameter's value. */
    public static Context start(String... edits) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        app.core.cache.DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        String appData;
        // Reads the bundled GB app data from the assets as UTF-8 text.
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Edits come in pairs and replace every literal occurrence; start("a", "b", "c") turns
        // each a into b and ignores the lone c.
        for (int i = 0; i + 1 < edits.length; i += 2) {
            appData = appData.replace(edits[i], edits[i + 1]);
        }
        // Runs after the edits, so ResourceCache sees the changed values.
        ResourceCache.instance.loadAppData(appData, null);
        RequestQueue.INSTANCE.initialize(context);
        online();
        // A new store per start, built with AppStateBuilder's buildState as its reducer, so state
        // from an earlier test does not carry over.
        app.store.AppStoreKt.setAppStore(new org.rekotlin.Store<app.state.model.AppState>(app.state.mapper.AppStateBuilder::buildState, null));
        return context;
    }

    /** The device is online. */
    public static void online() {
        // Gives the active network the internet capability, so code that checks connectivity sees
        // the device as online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** One stored bound of a booking, departing in the given hours. */
    public static JSONObject bound(String ref, String lastName, String cabin, long hoursAhead) throws Exception {
        // Hours become milliseconds at 3,600,000 each: 24 hours ahead is 86,400,000 ms after now,
        // and a negative count gives a past departure.
        long departure = System.currentTimeMillis() + hoursAhead * 3_600_000L;
        // A one-way bound ("O") from LHR to HND; it ends one hour after it begins, with the same
        // values for local and GMT times, and has one watched flight.
        return new JSONObject().put("recLoc", ref).put("lastName", lastName).put("tripType", "O").put("cabinClass", cabin)
                .put("bloc", "London Heathrow (LHR)").put("eloc", "Tokyo Haneda (HND)").put("blocCode", "LHR").put("elocCode", "HND")
                .put("beginDateTime", departure).put("endDateTime", departure + 3_600_000L)
                .put("beginDateTimeGMT", departure).put("endDateTimeGMT", departure + 3_600_000L)
                .put("watchData", new JSONArray().put(new JSONObject().put("id", "1").put("code", "HND").put("airlineCode", "XY").put("flightNumber", "44")));
    }

    /**
     * Keys each bound by its recLoc inside newList; a later bound with the same recLoc replaces
     * the earlier one.
     */
    public static String tripList(JSONObject... bounds) throws Exception {
        JSONObject list = new JSONObject();
        for (JSONObject bound : bounds) {
            list.put(bound.getString("recLoc"), new JSONArray().put(bound));
        }
        return new JSONObject().put("newList", list).toString();
    }

    public static void saveTrips(String tripList) {
        // Holds the id from the save callback, which can arrive on another thread.
        AtomicReference<Long> saved = new AtomicReference<>();
        TripListStore.INSTANCE.saveTripList(tripList, id -> { saved.set(id); return Unit.INSTANCE; });
        // Blocks until the callback has set an id, and fails after 20 seconds without one.
        await(saved::get);
    }

    public static String storedTrips() {
        AtomicReference<Object[]> value = new AtomicReference<>();
        // The value is wrapped in an array, so a stored null still counts as an answer for await.
        DataStore.INSTANCE.read("DB_TRIPLIST", v -> { value.set(new Object[]{v}); return Unit.INSTANCE; });
        await(value::get);
        return (String) value.get()[0];
    }

    /** Runs the main looper until ready gives a value (at most 20 s). */
    public static <T> T await(Supplier<T> ready) {
        // Deadline 20,000 ms from now; the check still runs once after it passes.
        long end = System.currentTimeMillis() + 20_000;
        while (ready.get() == null && System.currentTimeMillis() < end) {
            // Runs posted main-looper work, where the callbacks being waited for are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt ends the polling early; the assertion below then decides.
            try { Thread.sleep(5); } catch (InterruptedException e) { break; }
        }
        // Fails with "no answer" if ready is still null; ready is asked again for the return
        // value, so it should give the same answer each time.
        assertNotNull("no answer", ready.get());
        return ready.get();
    }
}
