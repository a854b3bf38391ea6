/*
 * Robolectric tests of the timetable form, reached from the main screen that @Before opens through
 * AppStart. Each test's open() taps the TIMETABLE button and waits for the show button's label,
 * which marks the form as built. Choices reach the form in one of two ways: as JSON saved under
 * TIME_TABLE before it opens, or as results passed to onActivityResult by pick (request code 4 for
 * the departure, 5 for the arrival, 3 for the date). A launch is read back with AppStart.started,
 * and every WebViewActivity intent is checked for its route, trip type and dates.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.search.SearchTestSupport;
import app.search.model.AirportData;
import app.search.model.AirportListData;
import app.search.model.CalendarData;
import app.search.model.ItemList;
import app.search.model.TripTypeOption;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.gson.Gson;

import core.app.base.common.storage.DataStore;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The timetable form, from the app's start (the More list's Timetable button): a round trip London -
 * Paris kept under TIME_TABLE is restored and its search opens the timetable page in the web view
 * with that route and those dates; one way, airports and date picked on the form do too; the form as
 * first built (no airports chosen) opens nothing; the airport pickers follow the routes.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTableFragmentTest {
    private static final long DEPARTURE = 1893456000000L; // 2030-01-01T00:00Z
    /**
     * The return is 7 days after the departure: 7 * 86,400,000 = 604,800,000 ms.
     */
    private static final long RETURN = DEPARTURE + 7 * 86400000L;
    private MainActivity main;
    private TimeTableFragment fragment;

    @Before
    public void start() throws Exception {
        main = AppStart.toMainScreen();
    }

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void tearDown() {
        // The database of this test's application (with its stored timetable) goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private void open() throws InterruptedException {
        // AppStart.button returns the fragment shown for the button, and the cast fails if
        // TIMETABLE opens something else.
        fragment = (TimeTableFragment) AppStart.button(main, "TIMETABLE");
        // The label "Show timetable" only appears once the form is bound, so the test waits for it
        // before touching any field.
        AppStart.await(() -> "Show timetable".equals(fragment.showTimeTableButton.getText().toString()));
    }

    @Test
    public void storedRoundTripSearchOpensTheTimetablePage() throws Exception {
        TripTypeOption roundTrip = new TripTypeOption("R", "Round trip", "", true);
        CalendarData dates = new CalendarData();
        dates.setTripType("R");
        dates.setDepTime(DEPARTURE);
        dates.setArrTime(RETURN);
        // The data is serialized with Gson and saved before open(), so that the form restores it
        // when it is built.
        TimeTableData stored = new TimeTableData(true, "Timetable",
                new ItemList(Arrays.asList(roundTrip, new TripTypeOption("O", "One way", "", false)), roundTrip),
                new AirportData("LON", "LON, London", "PAR", "PAR, Paris"),
                new AirportListData(null, null, null, null, null, false, false, false, false, null, null, 2047, null),
                dates, "Show timetable");
        DataStore.save("TIME_TABLE", new Gson().toJson(stored));
        open();
        // The stored arrival description is "PAR, Paris" but the field shows "PAR - Paris".
        assertEquals("PAR - Paris", fragment.airportSelector.getArrivalAirportCity().getText().toString());

        fragment.showTimeTableButton.performClick();
        ShadowLooper.idleMainLooper();

        Intent page = AppStart.started(WebViewActivity.class);
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?EMBEDDED_TRANSACTION=TimeTable", page.getStringExtra("WV_REQ_URL"));
        assertEquals("TIMETABLE", page.getStringExtra("WV_SOURCE"));
        assertEquals("DX", page.getStringExtra("WV_TYPE"));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String params = page.getStringExtra("WV_REQ_PARAMS");
        // Each expected key=value pair is checked with contains, so their order in the params
        // string does not matter. Dates are formatted as yyyyMMdd and followed by "0000".
        for (String expected : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=LON", "E_LOCATION_1=PAR", "SITE=APPSITE",
                "B_DATE_1=" + day.format(DEPARTURE) + "0000", "B_DATE_2=" + day.format(RETURN) + "0000", "OFFICE_ID=LONZZ0000"}) {
            assertTrue(expected + " in " + params, params.contains(expected));
        }
    }

    @Test
    public void oneWayRouteAndDatePickedOpenTheTimetablePage() throws Exception {
        open();
        // Tab index 1 is the one-way option, which is chosen before any result is delivered.
        fragment.tabView.tabLayout.getTabAt(1).select();
        pick(4, new Intent().putExtra("airport", "LON#London"));
        pick(5, new Intent().putExtra("airport", "PAR#Paris"));
        // Only FROM_DATE is given; with one way selected, the params must then carry B_DATE_1 and
        // no B_DATE_2.
        pick(3, new Intent().putExtra("FROM_DATE", DEPARTURE));

        fragment.showTimeTableButton.performClick();
        ShadowLooper.idleMainLooper();

        String params = AppStart.started(WebViewActivity.class).getStringExtra("WV_REQ_PARAMS");
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(DEPARTURE);
        for (String expected : new String[]{"TRIP_TYPE=O", "B_LOCATION_1=LON", "E_LOCATION_1=PAR", "B_DATE_1=" + date + "0000"}) {
            assertTrue(expected + " in " + params, params.contains(expected));
        }
        assertTrue(params, !params.contains("B_DATE_2"));
    }

    /** The airport picker and the calendar dialog hand their choice to the form as a result of this request. */
    private void pick(int requestCode, Intent result) {
        // RESULT_OK is always sent, and idling afterwards lets the form apply the result before
        // the next step.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchWithoutAirportsOpensNothing() throws Exception {
        open();

        fragment.showTimeTableButton.performClick();

        // The alpha is read right after the click and before idling; the departure city view is
        // below full opacity.
        assertTrue(fragment.airportSelector.getDepartureAirportCity().getAlpha() < 1f);
        ShadowLooper.idleMainLooper();
        assertNull(AppStart.started(WebViewActivity.class));

        // With only a departure picked, the arrival still waits for its airport.
        pick(4, new Intent().putExtra("airport", "LON#London"));
        fragment.showTimeTableButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AppStart.started(WebViewActivity.class));
    }

    /**
     * From the start, route restriction on: the departure picker lists the airports with routes; a pick fills the
     * form and the arrival picker that follows offers that airport's destinations.
     */
    @Test
    public void departurePickFillsTheFormAndArrivalsFollowTheRoutes() throws Exception {
        open();
        AirportSearchDialog departures = tapPicker(fragment.airportSelector.getDepartureContainer());
        // With route restriction on, the departure picker lists exactly these four airports, in
        // this order.
        assertEquals(Arrays.asList("LON", "PAR", "TYO", "NYC"), SearchTestSupport.rows(departures));
        SearchTestSupport.tap(departures, "TYO");

        // The departures dialog is passed to the helper in the same way tapPicker passes the
        // dialog found before its click.
        AirportSearchDialog arrivals = SearchTestSupport.picker(main.getSupportFragmentManager(), "autoComplete", departures);
        assertEquals("TYO", fragment.airportSelector.getDepartureAirportCode().getText().toString());
        assertEquals(Arrays.asList(ResourceCache.instance.getString("tx_merci_all_airports"), "LON", "PAR", "NYC"), SearchTestSupport.rows(arrivals));
    }

    /** Route restriction off (the site's parameter): both pickers offer every airport. */
    @Test
    public void withoutRouteRestrictionThePickersOfferEveryAirport() throws Exception {
        String appData;
        try (java.io.InputStream in = main.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The bundled app data is reloaded with routeRestriction set to "false" before open(), so
        // the form is built under the changed site parameter.
        ResourceCache.instance.loadAppData(appData.replace("\"routeRestriction\": \"true\"", "\"routeRestriction\": \"false\""), null);
        open();
        SearchTestSupport.tap(tapPicker(fragment.airportSelector.getDepartureContainer()), "TYO");
        assertEquals("TYO", fragment.airportSelector.getDepartureAirportCode().getText().toString());

        AirportSearchDialog arrivals = tapPicker(fragment.airportSelector.getArrivalContainer());
        // The recent header holds TYO, the departure just picked; the all-airports group then
        // lists all four airports, TYO included.
        assertEquals(Arrays.asList(ResourceCache.instance.getString("tx_merciapps_recent"), "TYO",
                ResourceCache.instance.getString("tx_merci_all_airports"), "LON", "PAR", "TYO", "NYC"), SearchTestSupport.rows(arrivals));
    }

    /**
     * The dialog under "autoComplete" is captured before the click and handed to
     * SearchTestSupport.picker along with the manager and tag.
     */
    private AirportSearchDialog tapPicker(android.view.View field) throws InterruptedException {
        androidx.fragment.app.Fragment before = main.getSupportFragmentManager().findFragmentByTag("autoComplete");
        field.performClick();
        return SearchTestSupport.picker(main.getSupportFragmentManager(), "autoComplete", before);
    }
}
