package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.home.view.HomeFragment;
import app.resource.ids.cards.CustomCardView;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.search.model.AirportData;
import app.search.model.ItemList;
import app.search.model.SearchData;
import app.search.model.TripTypeOption;
import app.search.page.SearchPageFragment;
import app.search.util.SearchUtilsKt;

import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardUtils;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CustomCardDataFetchService;
import com.dalrotia.mercimdp.activities.MainActivity;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rule-driven home cards, from the app's start: the dynamicHomeCard rules,
 * evaluated against the base facts, choose the cards; deal cards come from the stub server's deals,
 * trips and recent searches from the store, and they show on the HOME tab in rule order.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicHomeCardsTest {
    private static final String DEALS = "http://localhost:8765/home/deals";
    private static final String RULES = "{\"rules\":["
            + "{\"conditions\":{\"all\":[{\"fact\":\"appCountry\",\"operator\":\"in\",\"value\":[\"GB\",\"JP\"]}]},"
            + "\"output\":{\"id\":1,\"name\":\"custom\",\"type\":\"stack\",\"dataUrl\":\"" + DEALS + "\",\"basefacts\":[\"appCountry=GB\",\"appLanguage=EN\"]}},"
            + "{\"conditions\":{\"all\":[{\"fact\":\"recentSearch\",\"operator\":\"equal\",\"value\":\"true\"}]},"
            + "\"output\":{\"id\":2,\"name\":\"recentSearch\",\"type\":\"list\"}},"
            + "{\"output\":{\"id\":3,\"name\":\"upcomingTrip\",\"type\":\"carousel\"}}]}";

    @Before
    public void setUp() throws Exception {
        // The country chosen on an earlier run, as the country page stores it: its rules' appCountry.
        app.preferences.AppPreferences.instance.getPreferences().edit().putString("COUNTRY_SITE", "GB").putString("LANGUAGE", "GB").commit();
    }

    @Rule
    public final TestRule server = AppStart.server();

    /**
     * The main screen with a site whose app data turn custom cards on and set the home card rules:
     * the app data are loaded as the app loads them, and the HOME tab is opened again with them.
     */
    private static HomeFragment dynamicHome(MainActivity main) throws Exception {
        String appData;
        try (InputStream in = main.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData.replace("\"customCard\": \"false\"", "\"customCard\": \"true\"")
                .replace("\"labels\": {", "\"labels\": {\"dynamicHomeCard\": " + org.json.JSONObject.quote(RULES) + ","), null);
        AppStart.tab(main, "Flight Status");
        HomeFragment home = (HomeFragment) AppStart.tab(main, "Home");
        // Back in the foreground, the main screen's DynamicHomeCardLoader shows the label's cards.
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        return home;
    }

    /** A search made on the search page, as it stores it. */
    private static void saveSearch() throws InterruptedException {
        ArrayList<TripTypeOption> options = new ArrayList<>();
        options.add(new TripTypeOption("O", "One way", "", true));
        SearchData search = new SearchData();
        search.setTripTypes(new ItemList(options, options.get(0)));
        search.setAirportData(new AirportData("LHR", "London", "HND", "Tokyo"));
        search.setId("s1");
        SearchUtilsKt.saveRecentSearch(0, search);
        String[] stored = new String[1];
        AppStart.await(() -> {
            core.app.base.common.storage.DataStore.get("recent_search_data_key", value -> { stored[0] = value; return Unit.INSTANCE; });
            return stored[0] != null && stored[0].contains("HND");
        });
    }

    /** The deal job the page enqueued (JobScheduler does not run it here): the same extras. */
    private static void runDealJob(MainActivity main) throws Exception {
        HashMap<String, String> facts = CardUtils.parseQueryMap("appCountry=GB|appLanguage=EN");
        Intent work = new Intent(main, CustomCardDataFetchService.class);
        work.putExtra("basefactsMap", facts);
        work.putExtra("url", DEALS);
        work.putExtra("id", CardUtils.buildCardKey(1, DEALS));
        CustomCardDataFetchService service = Robolectric.buildService(CustomCardDataFetchService.class).create().get();
        Method onHandleWork = CustomCardDataFetchService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }

    private static List<String> dealTitles(LinearLayout container) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof CustomCardView) titles.add(((CustomCardView) child).getCustomCardTextContent2Text1().getText().toString());
        }
        return titles;
    }

    private static RecyclerView searchList(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RecyclerView) return (RecyclerView) container.getChildAt(i);
        }
        return null;
    }

    /** The rules pick the deal stack and the recent searches; the deals come from their data URL and show first; an ended deal is not shown. */
    @Test
    public void ruleCardsShowInPriorityOrder() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        saveSearch();
        LinearLayout container = dynamicHome(main).getContainerLayout();
        AppStart.await(() -> searchList(container) != null);
        assertTrue(searchList(container) != null);

        runDealJob(main);
        AppStart.await(() -> container.getChildAt(0) instanceof CustomCardView);
        // The stub serves London, Paris (its window ended in 2025) and Tokyo deals: the ended one is dropped.
        List<String> titles = dealTitles(container);
        assertEquals(2, titles.size());
        assertEquals("London from 499", titles.get(0));
        assertEquals("Tokyo for residents", titles.get(1));
        assertEquals(container.getChildAt(2), searchList(container));
        assertEquals(1, searchList(container).getAdapter().getItemCount());
    }

    /** The trip the app's trip list holds: XYZ789, Tokyo Haneda to London Heathrow, in three days. */
    private static void storeTrip() throws Exception {
        long day = 86_400_000L;
        long departure = (System.currentTimeMillis() / day + 3) * day + (10 * 60 + 55) * 60_000L; // 10:55 GMT in three days
        long arrival = departure + (4 * 60 + 35) * 60_000L;
        org.json.JSONObject segment = new org.json.JSONObject().put("id", "1").put("code", "LHR").put("airlineCode", "XY").put("flightNumber", "102")
                .put("departureMillis", departure).put("scheduledDepartureMillis", departure).put("arrivalMillis", arrival).put("scheduledArrivalMillis", arrival)
                .put("depAirportIata", "HND").put("arrAirportIata", "LHR");
        org.json.JSONObject leg = new org.json.JSONObject().put("recLoc", "XYZ789").put("lastName", "SMITH").put("tripType", "O")
                .put("bloc", "Tokyo Haneda (HND)").put("eloc", "London Heathrow (LHR)").put("blocCode", "HND").put("elocCode", "LHR")
                .put("beginDateTime", departure).put("endDateTime", arrival).put("beginDateTimeGMT", departure).put("endDateTimeGMT", arrival)
                .put("watchData", new org.json.JSONArray().put(segment));
        String stored = new org.json.JSONObject().put("newList", new org.json.JSONObject().put("XYZ789", new org.json.JSONArray().put(leg))).toString();
        Long[] saved = new Long[1];
        app.trips2.TripListStore.INSTANCE.saveTripList(stored, id -> { saved[0] = id; return Unit.INSTANCE; });
        AppStart.await(() -> saved[0] != null);
    }

    /** The stored trip's card and its segment's card, with the flight's live status from the stub server. */
    @Test
    public void upcomingTripCardFromStoredTrip() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        storeTrip();
        LinearLayout container = dynamicHome(main).getContainerLayout();
        AppStart.await(() -> segmentCard(container, 1) != null
                && segmentCard(container, 1).getFlightStatusText().getText().length() > 0);
        app.res.ids.card.SegmentCard card = segmentCard(container, 1);
        assertEquals("XY102", card.getFlightNumberText().getText().toString());
        assertEquals(ResourceCache.instance.getLocalizedString("tx_merciapps_delayed"), card.getFlightStatusText().getText().toString());
        assertEquals(View.VISIBLE, card.getChangedDepartureTimeText().getVisibility());
    }

    /** The carousel's card at this position: the trip's card (0), then its segments' cards. */
    private static app.res.ids.card.SegmentCard segmentCard(LinearLayout container, int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof android.widget.HorizontalScrollView) {
                LinearLayout carousel = (LinearLayout) ((android.widget.HorizontalScrollView) container.getChildAt(i)).getChildAt(0);
                return carousel.getChildCount() > position ? (app.res.ids.card.SegmentCard) carousel.getChildAt(position) : null;
            }
        }
        return null;
    }

    /** A recent-search card shows the stored search; tapping it opens the search page filled with it. */
    @Test
    public void recentSearchCardTapOpensSearch() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        saveSearch();
        LinearLayout container = dynamicHome(main).getContainerLayout();
        AppStart.await(() -> searchList(container) != null && searchList(container).getChildCount() > 0);
        com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard card =
                (com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard) searchList(container).getChildAt(0).findViewById(app.home.R.id.searchCard);
        assertEquals("LHR", card.getDhpSourceCityText().getText().toString());
        assertEquals("HND", card.getDhpDestinationCityText().getText().toString());

        card.getDhpRecentCardContainer().performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof SearchPageFragment);
        SearchPageFragment search = (SearchPageFragment) AppStart.shown(main);
        AppStart.await(() -> search.getSearchStateHandler() != null && "HND".equals(search.getSearchStateHandler().getSearchData().getAirportData().getArrCode()));
        assertEquals("HND", search.getSearchStateHandler().getSearchData().getAirportData().getArrCode());
    }

    /** A home trip card's tap asks for its booking, and the answer opens the booking page in the web view. */
    @Test
    public void bookingWebViewFromHomeCard() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        storeTrip();
        LinearLayout container = dynamicHome(main).getContainerLayout();
        AppStart.await(() -> segmentCard(container, 0) != null);
        segmentCard(container, 0).performClick();

        Intent[] web = new Intent[1];
        AppStart.await(() -> (web[0] = AppStart.started(com.dalrotia.mdp.webview.WebViewActivity.class)) != null);
        assertEquals("DX", web[0].getStringExtra("WV_TYPE"));
        assertEquals("TRIP-DETAILS", web[0].getStringExtra("WV_SOURCE"));
        assertTrue(web[0].getStringExtra("WV_REQ_PARAMS"), web[0].getStringExtra("WV_REQ_PARAMS").contains("REC_LOC=XYZ789"));
    }

    /** An error answer to the card's booking request shows its message (a debug build fetches the retrieve template, and the server is down). */
    @Test
    public void bookingErrorFromHomeCardShowsAToast() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        storeTrip();
        LinearLayout container = dynamicHome(main).getContainerLayout();
        AppStart.await(() -> segmentCard(container, 0) != null);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags
                |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        stubserver.StubServer.stop();
        segmentCard(container, 0).performClick();

        AppStart.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("We could not complete your request. Please try again later.",
                ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
