package com.dalrotia.mercimdp.startup.frequentflyer;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.preferences.AppPreferences;
import app.trips2.TripListStore;
import core.app.base.common.storage.DataStore;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import trip.model.TripObject;

/** Job 5: the member's linked bookings (MGetFFPNRsList) are fetched and merged into the stored trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrequentFlyerTripsTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void memberBookingsJoinTheStoredTrips() throws Exception {
        start();
        StubServer.start(StubServer.DEFAULT_PORT);
        saveTrips(tripList(bound("ABC123", "SMITH", "ECONOMY", 72)));
        DataStore.set("DB_USERPROFILES_RESPONSE", "{\"profiles\":[{\"firstName\":\"HANAKO\",\"lastName\":\"SATO\",\"freqAirline\":\"XY\",\"freqNumber\":\"7001234\"}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AtomicReference<Boolean> updated = new AtomicReference<>();
        FrequentFlyerManager.instance.refreshProfile(activity, false, ok -> { updated.set(ok); return Unit.INSTANCE; });
        assertEquals(Boolean.TRUE, await(updated::get));

        ArrayList<TripObject> trips = TripListStore.INSTANCE.parseTrips(await(() -> storedTrips().contains("XYZ789") ? storedTrips() : null));
        ArrayList<String> refs = new ArrayList<>();
        for (TripObject trip : trips) {
            refs.add(trip.getBookingRef());
        }
        assertTrue(refs.toString(), refs.contains("ABC123") && refs.contains("XYZ789"));
        assertTrue(storedTrips().contains("\"isFFLinked\":\"7001234\""));
        assertTrue(AppPreferences.Companion.sharedPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0) > 0);
    }
}
