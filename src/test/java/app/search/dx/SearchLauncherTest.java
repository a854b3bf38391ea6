package app.search.dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import app.cache.CacheManager;
import app.core.api.RequestQueue;
import app.reduxstore.models.webview.AvailabilityResult;
import app.resources.cache.ResourceCache;
import app.search.model.AirportData;
import app.search.model.CabinData;
import app.search.model.CabinObject;
import app.search.model.CalendarData;
import app.search.model.FlightSegment;
import app.search.model.ItemList;
import app.search.model.Pax;
import app.search.model.PaxData;
import app.search.model.SearchData;
import app.search.model.TripTypeOption;
import app.search.util.AppConfigHolder;
import app.store.AppStoreKt;
import app.state.model.AppState;
import i.c.h_2;

import core.app.base.common.storage.DataStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import app.core.cache.DatabaseRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Launch the search: the search config comes from the stub server (static/css/search.json) and is
 * kept in the database; the round trip's availability URL and post parameters are what the booking
 * web view is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchLauncherTest {

    @Before
    public void start() throws Exception {
        // The app data points at port 8765; other test runs on this machine may hold it a moment.
        for (int attempt = 0; ; attempt++) {
            try {
                StubServer.start(8765);
                break;
            } catch (java.net.BindException busy) {
                if (attempt > 120) throw busy;
                Thread.sleep(500);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        app.preferences.AppPreferences.Companion.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        RequestQueue.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
    }

    @After
    public void stop() {
        StubServer.stop();
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void roundTripOpensAvailabilityWithTheFormsValues() throws Exception {
        ArrayList<CabinObject> cabins = new ArrayList<>();
        cabins.add(new CabinObject("E", "Economy", false, ""));
        cabins.add(new CabinObject("B", "Business", false, ""));
        AppConfigHolder.AwardConverterFlag.INSTANCE.setCabinList(cabins);

        ArrayList<TripTypeOption> options = new ArrayList<>();
        options.add(new TripTypeOption("R", "Round trip", "", true));
        options.add(new TripTypeOption("O", "One way", "", false));
        Calendar dep = Calendar.getInstance();
        dep.add(Calendar.DATE, 10);
        Calendar arr = (Calendar) dep.clone();
        arr.add(Calendar.DATE, 7);
        CalendarData dates = new CalendarData();
        dates.setDepTime(dep.getTimeInMillis());
        dates.setArrTime(arr.getTimeInMillis());
        ArrayList<Pax> paxList = new ArrayList<>();
        paxList.add(new Pax("1", "ADT", "Adult", "Adult", 1, 9, "", "", "ADT", true));
        SearchData search = new SearchData();
        search.setTripTypes(new ItemList(options, options.get(0)));
        search.setAirportData(new AirportData("LHR", "London Heathrow", "HND", "Tokyo Haneda"));
        search.setCalendarData(dates);
        search.setPaxData(new PaxData("1", paxList, new ArrayList<FlightSegment>()));
        search.setCabinData(new CabinData(1));

        AvailabilityResult[] result = new AvailabilityResult[1];
        String[] error = new String[1];
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> state, null));
        new SearchLauncher(AppStoreKt.getAppStore(), RuntimeEnvironment.getApplication())
                .launchSearch(search, false, r -> { result[0] = r; return null; }, e -> { error[0] = e; return null; });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertNull(error[0]);
        assertNotNull(result[0]);
        assertEquals("DX", result[0].getType());
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?", result[0].getUrl());
        String post = result[0].getParams();
        for (String expected : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=LHR", "E_LOCATION_1=HND", "B_LOCATION_2=HND",
                "E_LOCATION_2=LHR", "TRAVELLER_TYPE_1=ADT", "SO_SITE_POINT_OF_SALE=LON", "SITE=APPSITE"}) {
            assertTrue(expected + " in " + post, post.contains(expected));
        }
        assertTrue(post, post.contains("B_DATE_1=" + new java.text.SimpleDateFormat("yyyyMMdd").format(dep.getTime()) + "0000"));
        // The config is kept for the next launch, with the version the app expects.
        String[] stored = new String[1];
        DataStore.Companion.read("DB_GET_SEARCH_DX", s -> { stored[0] = s; return null; });
        end = System.currentTimeMillis() + 5000;
        while (stored[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(stored[0], stored[0].contains("\"version\":1"));
    }
}
