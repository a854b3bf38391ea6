/*
 * Drives the app's My Trips page under Robolectric, from the main screen onward, against a stub
 * server. Trips reach the page in two ways: myTripsWith writes a trip list straight into the store
 * before opening the tab, and addTrip goes through the page's add-trip dialog so the server is
 * asked for the booking. Each test then waits on the page's cards or trip list, presses a card
 * button, and checks either the Intent that BoardingPassTestSupport reports as started next or the
 * stored list. The stop method clears that support's state after every test.
 */
package app.trips2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.boardingpass.BoardingPassTestSupport;
import app.run.AppStart;
import app.trip.ff.util.TripListUtilsKt;
import app.trip.images.TripImageResolver;
import app.triplist.addtrip.dialog.AddTripDialog;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassActivity;
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;
import com.dalrotia.mdp.trips.page.fragment.TripPageFragment;
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * My Trips from the app's start: the "My Trips" tab's TripPageFragment shows the stored trips as cards,
 * adds a booking the stub server finds, refreshes, opens trip details in the web view and a stored pass, and
 * removes a trip.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    /**
     * The stub server rule from AppStart surrounds each test, so the app's requests have something
     * to answer them.
     */
    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() {
        // Runs after every test, including failed ones, so state kept by BoardingPassTestSupport
        // does not carry into the next test.
        BoardingPassTestSupport.finish();
    }

    /**
     * One day is 86,400,000 ms, so this is 259,200,000 ms. A departure this far ahead gives a trip
     * that is not yet past, as the first test checks with isPastTrip.
     */
    private static final long THREE_DAYS = 86_400_000L * 3;

    /**
     * Stores a bound departing the given time ahead, as the trip list holds it (written after start: the page
     * reads it when shown), and opens My Trips once it shows the booking's card.
     */
    private static TripPageFragment myTripsWith(MainActivity main, String ref, long ahead) throws Exception {
        // Builds the shape the store holds, {"newList": {ref: [leg]}}: one booking, keyed by its
        // reference, with a single leg.
        String stored = new JSONObject().put("newList", new JSONObject().put(ref, new JSONArray().put(leg(ref, ahead)))).toString();
        AtomicReference<Long> saved = new AtomicReference<>();
        // The callback hands back the saved id. Awaiting a non-null id makes sure the write has
        // finished before the tab opens, since the page reads the list when it is shown.
        TripListStore.INSTANCE.saveTripList(stored, id -> { saved.set(id); return Unit.INSTANCE; });
        AppStart.await(() -> saved.get() != null);
        TripPageFragment page = myTrips(main);
        // Cards are keyed by booking reference, so this waits until the stored booking has been
        // drawn.
        AppStart.await(() -> page.getCards().containsKey(ref));
        return page;
    }

    /**
     * Builds one outbound leg (tripType "O") from LHR to HND for SMITH. The watchData entry's id
     * "1" and code "HND" combine into the pass key "1HND" that the stored-pass test uses.
     */
    private static JSONObject leg(String ref, long ahead) throws Exception {
        // Times are epoch millis counted from now, so a trip stays the same distance ahead
        // whenever the test runs. The local and GMT fields get equal values, and each end time is
        // one hour (3,600,000 ms) after departure.
        long departure = System.currentTimeMillis() + ahead;
        JSONObject leg = new JSONObject().put("recLoc", ref).put("lastName", "SMITH").put("tripType", "O")
                .put("bloc", "London Heathrow (LHR)").put("eloc", "Tokyo Haneda (HND)").put("blocCode", "LHR").put("elocCode", "HND")
                .put("beginDateTime", departure).put("endDateTime", departure + 3_600_000L)
                .put("beginDateTimeGMT", departure).put("endDateTimeGMT", departure + 3_600_000L)
                .put("watchData", new JSONArray().put(new JSONObject().put("id", "1").put("code", "HND").put("flightNumber", "44")));
        return leg;
    }

    private static TripPageFragment myTrips(MainActivity main) throws InterruptedException {
        // Opens the tab by its visible title, then waits for the fragment's view, since the cards
        // and buttons exist only once that view is created.
        TripPageFragment page = (TripPageFragment) AppStart.tab(main, "My Trips");
        AppStart.await(() -> page.getView() != null);
        return page;
    }

    /** Types a booking into the page's add-trip dialog and presses its button. */
    private static AddTripDialog addTrip(TripPageFragment page, String ref, String lastName) throws InterruptedException {
        // The dialog is added under the tag "ADD_TRIP" through the page's child fragment manager.
        // The lookup is awaited because the dialog appears asynchronously, and its view is awaited
        // before the fields are filled.
        page.getAddTripButton().performClick();
        AppStart.await(() -> page.getChildFragmentManager().findFragmentByTag("ADD_TRIP") != null);
        AddTripDialog dialog = (AddTripDialog) page.getChildFragmentManager().findFragmentByTag("ADD_TRIP");
        AppStart.await(() -> dialog.getView() != null);
        dialog.getAddTripRefInput().getTextInputEditText().setText(ref);
        dialog.getAddTripLastNameInput().getTextInputEditText().setText(lastName);
        // The dialog is returned so callers can check its error text and whether it is still added
        // after the button press.
        dialog.getAddTripButton().performClick();
        return dialog;
    }

    @Test
    public void storedTripIsShownWithItsPictureAndRemoved() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // The booking departs three days ahead, so the card counts as upcoming and the empty view
        // is hidden.
        TripPageFragment page = myTripsWith(main, "QWE123", THREE_DAYS);
        MyTripsCard card = page.getCards().get("QWE123");
        assertEquals("QWE123", card.getTripBookingRefText().getText().toString());
        // The card shows the city names without the "(LHR)" and "(HND)" suffixes carried in bloc
        // and eloc.
        assertEquals("London Heathrow", card.getTripDepartureCity().getText().toString());
        assertEquals("Tokyo Haneda", card.getTripArrivalCity().getText().toString());
        assertFalse(page.getTrips().get(0).isPastTrip());
        assertEquals(View.GONE, page.getEmptyView().getVisibility());

        // Two seconds on, the page has the picture job enqueued; the system's part, running it with the
        // work the page enqueued, is played here (JobScheduler runs no job under Robolectric).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Advancing the main looper by two seconds lets the page's delayed scheduling run, and the
        // pending job shows it was scheduled.
        assertNotNull(main.getSystemService(JobScheduler.class).getPendingJob(654));
        // Rebuilds the work item from the page's own trips, under the "imagesRequested" extra that
        // the service reads.
        Intent work = new Intent().putExtra("imagesRequested", TripListUtilsKt.getImageRequests(page.getTrips()));
        // getDeclaredMethod with setAccessible reaches onHandleWork even though it isn't public.
        // The method is then run on a service that Robolectric builds and creates.
        Method onHandleWork = DestinationImageIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(Robolectric.buildService(DestinationImageIntentService.class).create().get(), work);
        // The service asks the stub server (MGetCityImg) for the picture; the page resolves the card's picture to it.
        String picture = "http://localhost:8765/home/destination/TYO.png";
        // Waits until the resolver returns the stub server's picture URL for the first trip. The
        // assertion after it reports the actual value if the wait times out.
        AppStart.await(() -> picture.equals(TripImageResolver.INSTANCE.resolveTripDrawable(main, page.getTrips().get(0), true)));
        assertEquals(picture, TripImageResolver.INSTANCE.resolveTripDrawable(main, page.getTrips().get(0), true));
        // The card shows it (Tokyo: b22222 in the stub's destinations.tsv).
        AppStart.awaitPicture(() -> card.getTripCardImage().getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Pixel (0, 0) of the loaded bitmap must carry the stub's colour for Tokyo at full alpha.
        assertEquals(0xFFB22222, ((android.graphics.drawable.BitmapDrawable) card.getTripCardImage().getDrawable()).getBitmap().getPixel(0, 0));

        // Removing it leaves the empty state.
        card.getTripOverFlowBtn().performClick();
        // Pressing the overflow button removes the trip, so the list empties and the empty view
        // returns.
        AppStart.await(() -> page.getTrips().isEmpty());
        assertEquals(View.VISIBLE, page.getEmptyView().getVisibility());
    }

    @Test
    public void addTripAsksTheServerAndShowsTheBooking() throws Exception {
        TripPageFragment page = myTrips(AppStart.toMainScreen());
        // Nothing is stored yet, so the page starts in its empty state.
        assertEquals(View.VISIBLE, page.getEmptyView().getVisibility());
        // A booking the server does not know is refused with the app's message, and nothing is added.
        addTrip(page, "ZZZ999", "Smith");
        // Waits for the toast the refusal shows, then checks that the trip list is still empty.
        AppStart.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your request could not be processed.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(page.getTrips().isEmpty());

        // The stub server knows ABC123, and the trip built from its reply is checked field by
        // field.
        addTrip(page, "ABC123", "Smith");
        AppStart.await(() -> page.getCards().containsKey("ABC123"));
        assertEquals(1, page.getTrips().size());
        assertEquals("HND", page.getTrips().get(0).getArrAirportIATA());
        assertEquals("ECONOMY", page.getTrips().get(0).getCabinClass());
        // The duration is held as a string of milliseconds: 800 minutes × 60,000 ms = 48,000,000.
        assertEquals(String.valueOf(800 * 60_000L), page.getTrips().get(0).getTripDuration());
        assertEquals(View.GONE, page.getEmptyView().getVisibility());
    }

    @Test
    public void payLaterBookingOffersPayNowAndOpensThePaymentPage() throws Exception {
        TripPageFragment page = myTrips(AppStart.toMainScreen());
        addTrip(page, "PAY321", "Smith");
        AppStart.await(() -> page.getCards().containsKey("PAY321"));
        // For this booking the card's secondary button reads "Pay now". Pressing it starts the web
        // view with the pay-on-hold and booking-reference parameters.
        android.widget.TextView button = page.getCards().get("PAY321").getTripSecondaryBtn();
        assertEquals("Pay now", button.getText().toString());
        button.performClick();

        Intent web = BoardingPassTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        // The params string is the assertion's message, so a failure prints what was actually
        // sent.
        assertTrue(params, params.contains("IS_PAY_ON_HOLD=IS_PAY_ON_HOLD"));
        assertTrue(params, params.contains("REC_LOC=PAY321"));
    }

    @Test
    public void refreshShowsAChangedBooking() throws Exception {
        // A copy of the server's data, so the booking can change.
        Path data = Files.createTempDirectory("stubdata");
        // Files.walk visits a directory before its contents, so each directory is created before
        // files are copied into it.
        Path source = StubServer.findData();
        try (java.util.stream.Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        // Starts the stub server on the copy, so this test can edit its bookings without touching
        // the shared data.
        StubServer.start(StubServer.DEFAULT_PORT, data);
        TripPageFragment page = myTrips(AppStart.toMainScreen());
        addTrip(page, "ABC123", "SMITH");
        AppStart.await(() -> page.getCards().containsKey("ABC123"));
        assertEquals("ECONOMY", page.getTrips().get(0).getCabinClass());

        Path bookings = data.resolve("trips/bookings.tsv");
        // Changes the cabin on the tab-separated row for flight 44 from ECONOMY to BUSINESS. The
        // card's secondary button then refreshes the booking, and the test awaits the new cabin.
        Files.writeString(bookings, Files.readString(bookings).replace("\t44\tECONOMY\t", "\t44\tBUSINESS\t"));
        page.getCards().get("ABC123").getTripSecondaryBtn().performClick();
        AppStart.await(() -> "BUSINESS".equals(page.getTrips().get(0).getCabinClass()));
        assertEquals("BUSINESS", page.getTrips().get(0).getCabinClass());
    }

    @Test
    public void openCheckInShowsOnTheCardAndOpensTheCheckInPage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // Ten hours ahead (10 × 3,600,000 = 36,000,000 ms) puts the departure close enough that
        // the secondary button is labelled for check-in.
        TripPageFragment page = myTripsWith(main, "CHK123", 10 * 3_600_000L);
        android.widget.TextView button = page.getCards().get("CHK123").getTripSecondaryBtn();
        // The expected text comes from ResourceCache rather than a literal, so the check follows
        // whatever label the resources hold.
        assertEquals(app.resources.cache.ResourceCache.instance.getLabel("tx_merciapps_mytrip_checkin"), button.getText().toString());
        button.performClick();

        Intent web = BoardingPassTestSupport.nextStarted();
        // Check-in opens the web view with type "SSCI" and the booking reference in its URL.
        assertEquals("SSCI", web.getStringExtra("WV_TYPE"));
        assertTrue(web.getStringExtra("WV_REQ_URL"), web.getStringExtra("WV_REQ_URL").contains("CHK123"));
    }

    @Test
    public void storedPassShowsOnTheCardAndOpensTheSegmentsPasses() throws Exception {
        // The pass is stored before the trip is written, so the card finds it when drawn and
        // labels its secondary button for the boarding pass.
        MainActivity main = AppStart.toMainScreen();
        // The pass's flight id is the segment's id and arrival code, the key CheckInManager reads.
        BoardingPassTestSupport.store(new JSONObject().put("1HND", new JSONObject()
                .put("1-44", BoardingPassTestSupport.passenger("1-44", "JOHN", "SMITH", "44", "05JUN2099", null))));
        TripPageFragment page = myTripsWith(main, "ABC123", THREE_DAYS);
        android.widget.TextView button = page.getCards().get("ABC123").getTripSecondaryBtn();
        assertEquals(app.resources.cache.ResourceCache.instance.getLabel("tx_merciapps_dhp_boarding_pass"), button.getText().toString());
        button.performClick();

        Intent passes = BoardingPassTestSupport.nextStarted();
        assertEquals(BoardingPassActivity.class.getName(), passes.getComponent().getClassName());
        // Feeds the started Intent to a real BoardingPassActivity, whose first listed pass must be
        // passenger id "1-44".
        BoardingPassActivity shown = Robolectric.buildActivity(BoardingPassActivity.class, passes).setup().get();
        assertEquals("1-44", shown.getBoardingPasses().get(0).getPaxID());
    }

    @Test
    public void tripDetailsOpensTheRetrievePageInTheWebView() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        TripPageFragment page = myTripsWith(main, "QWE123", THREE_DAYS);
        // The card's primary button opens the trip details.
        page.getCards().get("QWE123").getTripPrimaryBtn().performClick();

        Intent web = BoardingPassTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Trip details post REC_LOC and LASTNAME to the retrieve-booking URL, with WV_TYPE set to
        // "POST".
        assertTrue(web.getStringExtra("WV_REQ_URL").endsWith("/dyn/air/postBooking/directRetrievePnr?"));
        String params = web.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("REC_LOC=QWE123"));
        assertTrue(params, params.contains("LASTNAME=SMITH"));
        assertEquals("POST", web.getStringExtra("WV_TYPE"));
    }

    @Test
    public void bookingReferenceOfTheWrongLengthIsRefused() throws Exception {
        TripPageFragment page = myTrips(AppStart.toMainScreen());
        // "AB12" has four characters, against six in every reference the other tests use. The
        // dialog shows the error, stays added, and nothing is stored.
        AddTripDialog dialog = addTrip(page, "AB12", "Smith");
        assertEquals("Enter a valid booking reference.", dialog.getAddTripRefInput().getError());
        assertTrue(dialog.isAdded());
        assertTrue(page.getTrips().isEmpty());
    }

    @Test
    public void cancelledBookingsAreRemovedFromTheStoredList() throws Exception {
        JSONObject newList = new JSONObject();
        for (String ref : new String[]{"AAA111", "BBB222", "CCC333"}) {
            // AAA111 and CCC333 get a leg carrying only recLoc and cancelled=true, while BBB222
            // gets a full future leg.
            JSONObject leg = ref.equals("BBB222") ? leg(ref, THREE_DAYS) : new JSONObject().put("recLoc", ref).put("cancelled", true);
            newList.put(ref, new JSONArray().put(leg));
        }
        // Calls parseTrips directly, with no page open, and reads the result back from the stored
        // "DB_TRIPLIST" value.
        TripListStore.INSTANCE.parseTrips(new JSONObject().put("newList", newList).toString());
        // Both cancelled bookings are gone, the other one stays.
        JSONObject left = new JSONObject(BoardingPassTestSupport.read("DB_TRIPLIST")).getJSONObject("newList");
        assertEquals(1, left.length());
        assertTrue(left.has("BBB222"));
    }
}
