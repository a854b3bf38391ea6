package app.trips2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.cache.CacheManager;
import app.core.api.RequestQueue;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.trip.ff.TripRetriever;
import app.trip.images.TripImageResolver;
import app.triplist.addtrip.dialog.AddTripDialog;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;
import com.dalrotia.mercimdp.dispatch.TripRefreshManager;

import core.app.base.common.storage.DataStore;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import trip.model.TripObject;

/** My Trips through the first commit's trip store, refresh, retrieve, picture and add-trip code, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTripsTest {
    private Context context;
    private Path data;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        app.core.cache.DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);
        RequestQueue.INSTANCE.initialize(context);
        app.store.AppStoreKt.setAppStore(new i.c.h_2<app.state.model.AppState>(app.state.mapper.AppStateBuilder::buildState, null));
        // A copy of the server's data, so a test can change a booking.
        data = Files.createTempDirectory("stubdata");
        Path source = StubServer.findData();
        try (java.util.stream.Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        StubServer.start(StubServer.DEFAULT_PORT, data);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void storedTripListIsShownAsCards() throws Exception {
        JSONObject leg = leg("QWE123");
        String stored = new JSONObject().put("newList", new JSONObject().put("QWE123", new JSONArray().put(leg))).toString();
        AtomicReference<Long> saved = new AtomicReference<>();
        TripListStore.INSTANCE.saveTripList(stored, id -> { saved.set(id); return Unit.INSTANCE; });
        await(saved::get);

        // The RETRIEVE tab's page shows it as a card; the empty state is hidden.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dalrotia.mdp.trips.page.fragment.TripPageFragment page =
                com.dalrotia.mdp.trips.page.fragment.TripPageFragment.newInstance(new app.checkin.listener.StringCallback() { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> page.getCards().isEmpty() ? null : page);
        assertEquals(1, page.getTrips().size());
        com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard card = page.getCards().get("QWE123");
        assertEquals("QWE123", card.getTripBookingRefText().getText().toString());
        assertEquals("London Heathrow", card.getTripDepartureCity().getText().toString());
        assertEquals("Tokyo Haneda", card.getTripArrivalCity().getText().toString());
        assertEquals(android.view.View.GONE, page.getEmptyView().getVisibility());
        assertFalse(page.getTrips().get(0).isPastTrip());

        // Removing it from the page leaves the empty state.
        card.getTripOverFlowBtn().performClick();
        await(() -> page.getTrips().isEmpty() ? page : null);
        assertEquals(android.view.View.VISIBLE, page.getEmptyView().getVisibility());
    }

    /** One stored bound three days ahead. */
    private static JSONObject leg(String ref) throws Exception {
        return new JSONObject().put("recLoc", ref).put("lastName", "SMITH").put("tripType", "O")
                .put("bloc", "London Heathrow (LHR)").put("eloc", "Tokyo Haneda (HND)").put("blocCode", "LHR").put("elocCode", "HND")
                .put("beginDateTime", System.currentTimeMillis() + 86_400_000L * 3).put("endDateTime", System.currentTimeMillis() + 86_400_000L * 3 + 3_600_000L)
                .put("beginDateTimeGMT", System.currentTimeMillis() + 86_400_000L * 3).put("endDateTimeGMT", System.currentTimeMillis() + 86_400_000L * 3 + 3_600_000L)
                .put("watchData", new JSONArray().put(new JSONObject().put("id", "1").put("code", "HND").put("flightNumber", "44")));
    }

    @Test
    public void addTripAsksTheServerAndStoresTheBooking() throws Exception {
        assertEquals(Boolean.TRUE, refresh("ABC123", "Smith"));
        ArrayList<TripObject> trips = TripListStore.INSTANCE.parseTrips(stored());
        assertEquals(1, trips.size());
        assertEquals("ABC123", trips.get(0).getBookingRef());
        assertEquals("HND", trips.get(0).getArrAirportIATA());
        // An unknown booking is refused by the server and nothing is added.
        assertEquals(Boolean.FALSE, refresh("ZZZ999", "Smith"));
        assertEquals(1, TripListStore.INSTANCE.parseTrips(stored()).size());
    }

    @Test
    public void refreshShowsAChangedBooking() throws Exception {
        assertEquals(Boolean.TRUE, refresh("ABC123", "SMITH"));
        assertEquals("ECONOMY", TripListStore.INSTANCE.parseTrips(stored()).get(0).getCabinClass());
        Path bookings = data.resolve("trips/bookings.tsv");
        Files.writeString(bookings, Files.readString(bookings).replace("\t44\tECONOMY\t", "\t44\tBUSINESS\t"));
        assertEquals(Boolean.TRUE, refresh("ABC123", "SMITH"));
        assertEquals("BUSINESS", TripListStore.INSTANCE.parseTrips(stored()).get(0).getCabinClass());
    }

    @Test
    public void tripDetailsGivesTheRetrieveUrlAndParameters() {
        AppPreferences.Companion.getPrefs().edit().putString("PARAM_STATIC_SKIN", "MOBILE_SKIN").commit();
        // A debug build, which asks the server for the GETTRIP version the parameters name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        // Pay now: the retrieve page and parameters come from the gettrip.json template the server serves.
        AtomicReference<Object[]> result = new AtomicReference<>();
        new TripRetriever(new java.lang.ref.WeakReference<>(context)).retrievePayNow("abc123", "O'Neil", (url, params, error) -> {
            result.set(new Object[]{url, params, error});
            return Unit.INSTANCE;
        });
        await(result::get);
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action", result.get()[0]);
        @SuppressWarnings("unchecked") Map<String, String> params = (Map<String, String>) result.get()[1];
        assertEquals("ABC123", params.get("REC_LOC"));
        assertEquals("O NEIL", params.get("DIRECT_RETRIEVE_LASTNAME"));
        assertEquals("APPSITE", params.get("SITE"));
        assertEquals("TRUE", params.get("SO_SITE_MOBILE_APP"));
        // Trip details of the app's own booking site: its direct-retrieve page with the booking.
        result.set(null);
        new TripRetriever(new java.lang.ref.WeakReference<>(context)).retrieveByKey("abc123", "Smith", "", (url, p, error) -> {
            result.set(new Object[]{url, p, error});
            return Unit.INSTANCE;
        });
        await(result::get);
        assertTrue(result.get()[0].toString().endsWith("/dyn/air/postBooking/directRetrievePnr?"));
        @SuppressWarnings("unchecked") Map<String, String> direct = (Map<String, String>) result.get()[1];
        assertEquals("ABC123", direct.get("REC_LOC"));
        assertEquals("Smith", direct.get("LASTNAME"));
    }

    @Test
    public void destinationPicturesAreResolved() {
        HashMap<Integer, String> requested = new HashMap<>();
        requested.put(0, "HND");
        requested.put(1, "NRT");
        List<Map<Integer, String>> published = new ArrayList<>();
        TripImageResolver.INSTANCE.getImagesSubject().subscribe(published::add);
        assertTrue(DestinationImageIntentService.requestImages(context, requested, false));
        await(() -> published.isEmpty() ? null : published);
        assertEquals("http://localhost:8765/trips/pictures/hnd_900x600.jpg", published.get(0).get(0));
        TripObject trip = new TripObject();
        trip.setArrAirportIATA("NRT");
        assertEquals("http://localhost:8765/trips/pictures/nrt_900x600.jpg",
                TripImageResolver.INSTANCE.resolveTripDrawable(context, trip, true));
    }

    @Test
    public void cancelledBookingsAreRemovedFromTheStoredList() throws Exception {
        JSONObject newList = new JSONObject();
        for (String ref : new String[]{"AAA111", "BBB222", "CCC333"}) {
            JSONObject leg = ref.equals("BBB222") ? leg(ref) : new JSONObject().put("recLoc", ref).put("cancelled", true);
            newList.put(ref, new JSONArray().put(leg));
        }
        String json = new JSONObject().put("newList", newList).toString();
        TripListStore.INSTANCE.parseTrips(json);
        // Both cancelled bookings are gone, the other one stays.
        JSONObject left = new JSONObject(stored()).getJSONObject("newList");
        assertEquals(1, left.length());
        assertTrue(left.has("BBB222"));
        assertEquals("", TripListStore.INSTANCE.removeTrip("BBB222", stored()));
    }

    @Test
    public void bookingReferenceOfTheWrongLengthIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String[]> submitted = new ArrayList<>();
        AddTripDialog dialog = AddTripDialog.newInstance((ref, bookingRef, lastName) -> {
            submitted.add(new String[]{ref, bookingRef, lastName});
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "1");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getAddTripRefInput().getTextInputEditText().setText("AB12");
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("Smith");
        dialog.getAddTripButton().performClick();
        assertTrue(submitted.isEmpty());
        assertEquals("Enter a valid booking reference.", dialog.getAddTripRefInput().getError());

        dialog.getAddTripRefInput().getTextInputEditText().setText("ABC123");
        dialog.getAddTripButton().performClick();
        assertEquals(1, submitted.size());
        assertEquals("ABC123", submitted.get(0)[1]);
        assertEquals("Smith", submitted.get(0)[2]);
        assertEquals("Smith", AppPreferences.Companion.getPrefs().getString("ADD_TRIP_LAST_NAME", ""));
    }

    private Boolean refresh(String recLoc, String lastName) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        TripRefreshManager.instance.refreshTrips(context, recLoc, lastName, ok -> { done.set(ok); return Unit.INSTANCE; });
        await(done::get);
        return done.get();
    }

    private String stored() {
        AtomicReference<Object[]> value = new AtomicReference<>();
        DataStore.INSTANCE.read("DB_TRIPLIST", v -> { value.set(new Object[]{v}); return Unit.INSTANCE; });
        await(value::get);
        return (String) value.get()[0];
    }

    private static void await(Supplier<?> ready) {
        long end = System.currentTimeMillis() + 15_000;
        while (ready.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { return; }
        }
        assertNotNull("no answer", ready.get());
    }
}
