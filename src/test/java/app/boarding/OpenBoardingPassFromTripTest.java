/*
 * Drives the home page's upcoming-trip carousel with the stub server running. Each test starts the
 * main screen and, where needed, stores passes through BoardingPassTestSupport. It then saves one
 * two-segment booking through TripListStore, reloads the site's app data with the carousel enabled
 * and taps a card's bottom button. The intent this starts is either built into a
 * BoardingPassActivity to check which passes it shows, or read for the check-in page's extras. The
 * boarding-pass tests put the first flight three days out; the check-in test puts it ten hours out
 * with no passes stored.
 */
package app.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.boardingpass.BoardingPassTestSupport;
import app.checkin.model.BoardingPassData;
import app.home.view.HomeFragment;
import app.res.ids.card.SegmentCard;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.trips2.TripListStore;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4, from the app's start: a site whose app data show the upcoming trip on the home page. The
 * stored trip's segment cards (app.boarding.TripCardBinder) show "Boarding pass" for the segments
 * whose passes the check-in page handed over (CheckInManager's BP_ flags), and tapping one
 * (NavigateClickListener → UserInputHandler → CachedListLoader → BoardingPassOpener) opens
 * BoardingPassActivity with only that segment's passengers. Inside the check-in window a segment
 * with no pass shows "Check in", which opens the check-in page (CheckInClickListener).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBoardingPassFromTripTest {
    /**
     * Home-card rules with a single carousel output named upcomingTrip; carouselButton inserts
     * them as the dynamicHomeCard label of the app data.
     */
    private static final String RULES = "{\"rules\":[{\"output\":{\"id\":1,\"name\":\"upcomingTrip\",\"type\":\"carousel\"}}]}";

    @Rule
    public final TestRule server = AppStart.server();

    /**
     * Runs after each test, whether it passed or failed, so what BoardingPassTestSupport set up
     * does not carry into the next test.
     */
    @After
    public void stop() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void opensOnlyTheSegmentsPassengers() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // The pass's flight id is the segment's id and arrival code, the key CheckInManager reads.
        JSONObject mbp = new JSONObject();
        // The outbound flight XX123 has two passengers, expected back in this order.
        mbp.put("XX123NRTLHR", new JSONObject()
                .put("1-XX123", BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null))
                .put("2-XX123", BoardingPassTestSupport.passenger("2-XX123", "JANE", "DOE", "XX123", "05JUN2099", null)));
        // The return flight's number, 1234, holds 123: its passenger stays out.
        mbp.put("XX1234LHRNRT", new JSONObject()
                .put("1-XX1234", BoardingPassTestSupport.passenger("1-XX1234", "JOHN", "DOE", "XX1234", "15JUN2099", null)));
        BoardingPassTestSupport.store(mbp);
        // Three days ahead (3 × 86,400,000 ms), with passes stored, so the segment card is
        // expected to show the boarding-pass label.
        saveTrip(3 * 86_400_000L);

        // Card 1 is the first segment card, the outbound XX123 flight; only its two passes may
        // open, not the return flight's.
        Button button = carouselButton(main, "tx_merciapps_dhp_boarding_pass", 1);
        button.performClick();

        Intent[] started = new Intent[1];
        // AppStart.started is polled until a BoardingPassActivity intent appears; the one-slot
        // array carries it out of the lambda.
        AppStart.await(() -> (started[0] = AppStart.started(BoardingPassActivity.class)) != null);
        // Robolectric records started intents without launching them, so the activity is built
        // from the recorded intent to read what it shows.
        BoardingPassActivity passes = Robolectric.buildActivity(BoardingPassActivity.class, started[0]).setup().get();
        ArrayList<BoardingPassData> shown = passes.getBoardingPasses();
        assertEquals(2, shown.size());
        // Exactly the two XX123 paxIDs come back, so 1-XX1234 stays out even though its flight
        // number begins with 123.
        assertEquals("1-XX123", shown.get(0).getPaxID());
        assertEquals("2-XX123", shown.get(1).getPaxID());
    }

    @Test
    public void tripCardOpensItsFirstSegmentWithAPass() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // Only the return flight has a pass here.
        BoardingPassTestSupport.store(new JSONObject().put("XX1234LHRNRT", new JSONObject()
                .put("1-XX1234", BoardingPassTestSupport.passenger("1-XX1234", "JOHN", "DOE", "XX1234", "15JUN2099", null))));
        saveTrip(3 * 86_400_000L);

        // Card 0 is the trip card; the single expected pass, 1-XX1234, shows that it opens the
        // return flight, the first segment holding passes, and not the outbound one.
        carouselButton(main, "tx_merciapps_dhp_boarding_pass", 0).performClick();

        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = AppStart.started(BoardingPassActivity.class)) != null);
        ArrayList<BoardingPassData> shown = Robolectric.buildActivity(BoardingPassActivity.class, started[0]).setup().get().getBoardingPasses();
        assertEquals(1, shown.size());
        assertEquals("1-XX1234", shown.get(0).getPaxID());
    }

    @Test
    public void checkInButtonOpensTheCheckInPage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // Ten hours ahead (10 × 3,600,000 ms) with no passes stored, so the segment card is
        // expected to show the check-in label.
        saveTrip(10 * 3_600_000L);

        carouselButton(main, "tx_merciapps_mytrip_checkin", 1).performClick();

        Intent[] page = new Intent[1];
        AppStart.await(() -> (page[0] = AppStart.started(WebViewActivity.class)) != null);
        // The check-in page's type, source and request URL arrive as string extras; the URL must
        // carry the booking reference and last name that saveTrip stored.
        assertEquals("SSCI", page[0].getStringExtra("WV_TYPE"));
        assertEquals("CHECK-IN", page[0].getStringExtra("WV_SOURCE"));
        assertTrue(page[0].getStringExtra("WV_REQ_URL"), page[0].getStringExtra("WV_REQ_URL")
                .startsWith("http://localhost:8765/checkin?") && page[0].getStringExtra("WV_REQ_URL").contains("pnr=ABC123&lastName=DOE"));
    }

    /** Booking ABC123, Tokyo to London and back, its first flight leaving after the given time. */
    private static void saveTrip(long fromNow) throws Exception {
        // The departure is taken from the wall clock, so the trip stays upcoming whenever the test
        // runs; the return flight leaves seven days (7 × 86,400,000 ms) later.
        long departure = System.currentTimeMillis() + fromNow;
        // Each id with its arrival code appended gives a stored-pass key: XX123NRT plus LHR is
        // XX123NRTLHR, and XX1234LHR plus NRT is XX1234LHRNRT.
        JSONArray segments = new JSONArray()
                .put(segment("XX123NRT", "LHR", "123", "NRT", departure))
                .put(segment("XX1234LHR", "NRT", "1234", "LHR", departure + 7 * 86_400_000L));
        // One leg carries both segments in its watchData array; all times are epoch milliseconds,
        // with the leg's end twelve hours (43,200,000 ms) after its start.
        JSONObject leg = new JSONObject().put("recLoc", "ABC123").put("lastName", "DOE").put("firstName", "JOHN").put("tripType", "O")
                .put("bloc", "Tokyo Narita (NRT)").put("eloc", "London Heathrow (LHR)").put("blocCode", "NRT").put("elocCode", "LHR")
                .put("beginDateTime", departure).put("endDateTime", departure + 43_200_000L)
                .put("beginDateTimeGMT", departure).put("endDateTimeGMT", departure + 43_200_000L).put("watchData", segments);
        // Stored shape: newList maps the booking reference to its array of legs.
        String stored = new JSONObject().put("newList", new JSONObject().put("ABC123", new JSONArray().put(leg))).toString();
        Long[] saved = new Long[1];
        // saveTripList reports through its callback; the wait that follows ensures the trip is
        // stored before any carousel is read.
        TripListStore.INSTANCE.saveTripList(stored, id -> { saved[0] = id; return Unit.INSTANCE; });
        AppStart.await(() -> saved[0] != null);
    }

    private static JSONObject segment(String id, String code, String flight, String from, long departure) throws Exception {
        // departureMillis is TripSegment's main serialized name for the departure time; each
        // arrival is set twelve hours after its departure.
        return new JSONObject().put("id", id).put("code", code).put("airlineCode", "XX").put("flightNumber", flight)
                .put("departureMillis", departure).put("scheduledDepartureMillis", departure)
                .put("arrivalMillis", departure + 43_200_000L).put("scheduledArrivalMillis", departure + 43_200_000L)
                .put("depAirportIata", from).put("arrAirportIata", code);
    }

    /**
     * The given carousel card's bottom button (0: the trip card, 1: its first segment card), once it shows the given label: the site's app data
     * (with the upcoming-trip card) are loaded as the app loads them,
     * and the HOME tab is brought back to the foreground with them.
     */
    private static Button carouselButton(MainActivity main, String label, int card) throws Exception {
        String appData;
        try (InputStream in = main.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Both edits are plain text replacements on the bundled JSON: customCard is switched to
        // true, and the rules are inserted as the first label, quoted with JSONObject.quote so
        // their own quotes stay valid.
        ResourceCache.instance.loadAppData(appData.replace("\"customCard\": \"false\"", "\"customCard\": \"true\"")
                .replace("\"labels\": {", "\"labels\": {\"dynamicHomeCard\": " + JSONObject.quote(RULES) + ","), null);
        AppStart.tab(main, "Flight Status");
        HomeFragment home = (HomeFragment) AppStart.tab(main, "Home");
        // Instrumentation calls onPause and then onResume directly on the running activity.
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // The label is compared as localized text, the form the button shows.
        String text = ResourceCache.instance.getLocalizedString(label);
        Button[] button = new Button[1];
        // Polled, because the scroll view may not exist yet, the carousel may hold fewer than two
        // cards, or the button may still be hidden or show another label.
        AppStart.await(() -> {
            HorizontalScrollView scroll = AppStart.find(home.getContainerLayout(), HorizontalScrollView.class);
            LinearLayout carousel = scroll == null ? null : (LinearLayout) scroll.getChildAt(0);
            // Nothing is read until both the trip card and its first segment card exist, so card 0
            // or 1 is always in range.
            button[0] = carousel == null || carousel.getChildCount() < 2 ? null : ((SegmentCard) carousel.getChildAt(card)).getBottomLayerButton();
            return button[0] != null && button[0].getVisibility() == View.VISIBLE && text.equals(button[0].getText().toString());
        });
        assertEquals(text, button[0].getText().toString());
        return button[0];
    }
}
