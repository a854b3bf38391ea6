/*
 * Checks the member-bookings merge end to end from the app's start. It stores one trip and a
 * member profile before the main screen shows, waits until the server's booking for that member
 * appears in the stored trips, and then checks the merge and its follow-up work. It expects the
 * merged list to keep the stored booking, to tag the linked trips with the member number and to
 * record the update time. It also expects a RemindersTriggerService job and the periodic
 * first-trip work to be queued.
 */
package com.dalrotia.mercimdp.startup.frequentflyer;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;

import app.preferences.AppPreferences;
import com.dalrotia.mercimdp.services.localnotifications.RemindersTriggerService;
import app.run.AppStart;
import app.trips2.TripListStore;
import core.app.base.common.storage.DataStore;

import java.util.ArrayList;

import androidx.work.WorkManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import trip.model.TripObject;

/** Job 5, from the app's start: the member's linked bookings (MGetFFPNRsList) are fetched and merged into the stored trips. */
@RunWith(RobolectricTestRunner.class)
public class FrequentFlyerTripsTest {

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void memberBookingsJoinTheStoredTrips() throws Exception {
        // The fetch is only expected with the network reported as available.
        online();
        saveTrips(tripList(bound("ABC123", "SMITH", "ECONOMY", 72)));
        // The member number 7001234 is the one the fetched bookings must be linked to.
        DataStore.set("DB_USERPROFILES_RESPONSE", "{\"profiles\":[{\"firstName\":\"HANAKO\",\"lastName\":\"SATO\",\"freqAirline\":\"XY\",\"freqNumber\":\"7001234\"}]}");
        // The main screen asks FrequentFlyerManager for the member's bookings.
        AppStart.toMainScreen();

        // XYZ789 comes only from the server, so its presence in storage shows that the fetch and
        // merge have finished; the stored list is then parsed for its booking refs.
        ArrayList<TripObject> trips = TripListStore.INSTANCE.parseTrips(await(() -> storedTrips().contains("XYZ789") ? storedTrips() : null));
        ArrayList<String> refs = new ArrayList<>();
        for (TripObject trip : trips) {
            refs.add(trip.getBookingRef());
        }
        // The local ABC123 must survive the merge rather than be replaced by the fetched list.
        assertTrue(refs.toString(), refs.contains("ABC123") && refs.contains("XYZ789"));
        // Fetched trips carry the member number in isFFLinked, stored as a string.
        assertTrue(storedTrips().contains("\"isFFLinked\":\"7001234\""));
        // A positive timestamp shows that the fetch was recorded as successful.
        assertTrue(AppPreferences.Companion.sharedPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0) > 0);
        // The changed list goes to the check-in reminders and keeps the first trip refreshed in the background.
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Finds the job by the service it targets, whatever its job id.
        assertTrue(jobs.getAllPendingJobs().stream().anyMatch(job -> job.getService().getClassName().equals(RemindersTriggerService.class.getName())));
        // The unique work name must have at least one entry; its state is not checked.
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("FIRST_TRIP_PERIODIC_REFRESH").get().isEmpty());
    }
}
