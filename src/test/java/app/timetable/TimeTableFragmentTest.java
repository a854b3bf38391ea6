package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.checkin.listener.StringCallback;
import app.core.cache.DatabaseRegistry;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.search.model.AirportData;
import app.search.model.AirportListData;
import app.search.model.CalendarData;
import app.search.model.ItemList;
import app.search.model.TripTypeOption;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.google.gson.Gson;

import core.app.base.common.storage.DataStore;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import i.c.h_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The timetable form with the bundled app data: a round trip London - Paris kept under TIME_TABLE
 * is restored and its search opens the timetable page with that route and those dates; one way,
 * airports and date picked on the form do too; the form as first built (no airports chosen) opens
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeTableFragmentTest {
    private static final long DEPARTURE = 1893456000000L; // 2030-01-01T00:00Z
    private static final long RETURN = DEPARTURE + 7 * 86400000L;
    private TimeTableFragment fragment;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        SessionState.sessionToken = "GB";
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
    }

    @After
    public void tearDown() {
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private void open() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = TimeTableFragment.Companion.newInstance(new StringCallback() { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 5000;
        while (!"Show timetable".equals(fragment.showTimeTableButton.getText().toString()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void storedRoundTripSearchOpensTheTimetablePage() throws Exception {
        TripTypeOption roundTrip = new TripTypeOption("R", "Round trip", "", true);
        CalendarData dates = new CalendarData();
        dates.setTripType("R");
        dates.setDepTime(DEPARTURE);
        dates.setArrTime(RETURN);
        TimeTableData stored = new TimeTableData(true, "Timetable",
                new ItemList(Arrays.asList(roundTrip, new TripTypeOption("O", "One way", "", false)), roundTrip),
                new AirportData("LON", "LON, London", "PAR", "PAR, Paris"),
                new AirportListData(null, null, null, null, null, false, false, false, false, null, null, 2047, null),
                dates, "Show timetable");
        DataStore.save("TIME_TABLE", new Gson().toJson(stored));
        open();
        assertEquals("PAR - Paris", fragment.airportSelector.getArrivalAirportCity().getText().toString());

        fragment.showTimeTableButton.performClick();
        ShadowLooper.idleMainLooper();

        Bundle bundle = (Bundle) Navigator.lookup("webView").getParams().get("bundle");
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?EMBEDDED_TRANSACTION=TimeTable", bundle.getString("WV_REQ_URL"));
        assertEquals("TIMETABLE", bundle.getString("WV_SOURCE"));
        assertEquals("DX", bundle.getString("WV_TYPE"));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String params = bundle.getString("WV_REQ_PARAMS");
        for (String expected : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=LON", "E_LOCATION_1=PAR", "SITE=APPSITE",
                "B_DATE_1=" + day.format(DEPARTURE) + "0000", "B_DATE_2=" + day.format(RETURN) + "0000", "OFFICE_ID=LONZZ0000"}) {
            assertTrue(expected + " in " + params, params.contains(expected));
        }
    }

    @Test
    public void oneWayRouteAndDatePickedOpenTheTimetablePage() throws Exception {
        open();
        fragment.tabView.tabLayout.getTabAt(1).select();
        pick(4, new Intent().putExtra("airport", "LON#London"));
        pick(5, new Intent().putExtra("airport", "PAR#Paris"));
        pick(3, new Intent().putExtra("FROM_DATE", DEPARTURE));

        fragment.showTimeTableButton.performClick();
        ShadowLooper.idleMainLooper();

        String params = ((Bundle) Navigator.lookup("webView").getParams().get("bundle")).getString("WV_REQ_PARAMS");
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DEPARTURE);
        for (String expected : new String[]{"TRIP_TYPE=O", "B_LOCATION_1=LON", "E_LOCATION_1=PAR", "B_DATE_1=" + date + "0000"}) {
            assertTrue(expected + " in " + params, params.contains(expected));
        }
        assertTrue(params, !params.contains("B_DATE_2"));
    }

    private void pick(int requestCode, Intent result) {
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchWithoutAirportsOpensNothing() throws Exception {
        open();
        Object before = Navigator.lookup("webView").getParams().get("bundle");

        fragment.showTimeTableButton.performClick();

        assertTrue(fragment.airportSelector.getDepartureAirportCity().getAlpha() < 1f);
        ShadowLooper.idleMainLooper();
        assertSame(before, Navigator.lookup("webView").getParams().get("bundle"));
    }
}
