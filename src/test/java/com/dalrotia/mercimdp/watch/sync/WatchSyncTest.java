/*
 * Checks what WatchDataSender passes to the watch, read back through WatchDataLayer.received() as
 * path and payload pairs. A trip payload goes to /mercimdp/trip with the boarding passes stored
 * for its flight attached, and labels go to /mercimdp/labels unchanged. The first and last tests
 * use a plain Application. start() switches the watch on with an isWatchEnabled true replacement,
 * or leaves it off when called without one, and the test then sends directly from a bare Activity.
 * The middle test runs the real AppController against the stub server and expects the main screen
 * to send the stored trips again when it returns to the foreground.
 */
package com.dalrotia.mercimdp.watch.sync;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;

import app.account.AccountTestSupport;
import app.boardingpass.BoardingPassTestSupport;
import app.boardingpass.json.BoardingPassJsonParser;
import app.run.AppStart;
import app.watch.WatchDataLayer;
import com.dalrotia.mercimdp.AppController;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mercimdp.wear.sync.WatchDataSender;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Job 8: what the app hands the watch sync goes to the watch on its type's path, trips with their boarding passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchSyncTest {

    /**
     * Returns the first payload sent on the path, or null so that await keeps polling.
     */
    private static String sent(String path) {
        for (Map.Entry<String, String> message : WatchDataLayer.received()) {
            if (message.getKey().equals(path)) {
                return message.getValue();
            }
        }
        return null;
    }

    @Test
    public void tripWithItsBoardingPassAndLabelsReachTheWatch() throws Exception {
        // The site parameters are taken with isWatchEnabled switched to true, so that sending is
        // allowed.
        start("\"isWatchEnabled\": \"false\"", "\"isWatchEnabled\": \"true\"");
        // The check-in page's pass for the booking's flight XY44.
        JSONObject passes = new JSONObject().put("XY44LHRHND", new JSONObject().put("1-XY44",
                BoardingPassTestSupport.passenger("1-XY44", "JOHN", "SMITH", "XY44", "05JUN2099", null)));
        // The pass is parsed and stored under DB_SSCI_BOARDINGPASS in the form the trip sender
        // reads back; its flight XY44 and date must match the trip's bound.
        BoardingPassTestSupport.save("DB_SSCI_BOARDINGPASS", CoreUtilsKt.getGson().toJson(BoardingPassJsonParser.INSTANCE.parse(passes.toString())));
        // A bare activity is enough as the sender's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WatchDataSender.INSTANCE.send(activity, tripList(bound("ABC123", "SMITH", "ECONOMY", 72)), "TYPE_TRIP");
        WatchDataSender.INSTANCE.send(activity, "{\"tx_merciapps_refresh\":\"Refresh\"}", "TYPE_LABELS");

        // Waits for the trip sent on the trip path, which may arrive after send returns.
        String trip = await(() -> sent("/mercimdp/trip"));
        assertEquals("ABC123", new JSONObject(trip).getString("bookingRef"));
        // The pass is attached inside the trip payload, not sent on a path of its own.
        assertTrue(trip, trip.contains("\"boardingPasses\":[{") && trip.contains("\"flight\":\"XY44\""));
        // Labels pass through as the exact JSON given.
        assertEquals("{\"tx_merciapps_refresh\":\"Refresh\"}", sent("/mercimdp/labels"));
    }

    /** From the app's start: the main screen sends the stored trips (BaseActivity's TripTypeHandler). */
    @Test
    @Config(application = AppController.class)
    public void storedTripsReachTheWatchWhenTheMainScreenShows() throws Exception {
        // This test runs under AppController without the server rule, so it starts and stops the
        // stub server itself, and the finally block stops it even when an assertion fails.
        AppStart.startServer();
        try {
            saveTrips(tripList(bound("DEF456", "SMITH", "ECONOMY", 72)));
            MainActivity main = AppStart.toMainScreen();
            // A site whose parameters turn the watch on; the main screen comes back to the foreground.
            AccountTestSupport.param("isWatchEnabled", "true");
            Instrumentation instrumentation = new Instrumentation();
            // Pausing and then resuming the main screen replays its return to the foreground,
            // after the watch parameter has been switched on.
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnResume(main);
            // Filters on DEF456, since other payloads may already have been sent on the trip path.
            String trip = await(() -> WatchDataLayer.received().stream().filter(m -> m.getKey().equals("/mercimdp/trip")
                    && m.getValue().contains("DEF456")).map(Map.Entry::getValue).findFirst().orElse(null));
            assertEquals("DEF456", new JSONObject(trip).getString("bookingRef"));
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void watchOffInTheParametersSendsNothing() throws Exception {
        start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // received() keeps earlier messages, so the check compares counts instead of expecting an
        // empty list.
        int before = WatchDataLayer.received().size();
        WatchDataSender.INSTANCE.send(activity, "{}", "TYPE_LABELS");
        assertEquals(before, WatchDataLayer.received().size());
    }
}
