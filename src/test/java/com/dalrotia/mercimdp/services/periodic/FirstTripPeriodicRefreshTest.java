package com.dalrotia.mercimdp.services.periodic;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.trips2.TripListStore;
import app.run.AppStart;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Job 4: the scheduled periodic worker refreshes the first stored booking from the server and stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstTripPeriodicRefreshTest {

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void scheduledWorkerRefreshesTheFirstBooking() throws Exception {
        Context context = start();
        // WorkManager as its start-up initializer sets it up.
        WorkManager.initialize(context, new Configuration.Builder().build());
        // Stored with an outdated cabin; the server has the booking in ECONOMY.
        saveTrips(tripList(bound("ABC123", "SMITH", "FIRST", 72)));

        FirstTripPeriodicRefreshWorker.schedule(context);

        await(() -> storedTrips() != null && storedTrips().contains("ECONOMY") ? true : null);
        assertEquals("ECONOMY", TripListStore.INSTANCE.parseTrips(storedTrips()).get(0).getCabinClass());
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("FIRST_TRIP_PERIODIC_REFRESH").get();
        assertEquals(1, work.size());
    }
}
