package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.core.cache.DatabaseRegistry;
import app.home.view.HomeFragment;
import app.preferences.AppPreferences;
import app.resource.ids.cards.CustomCardView;
import app.resources.cache.ResourceCache;
import app.search.model.AirportData;
import app.search.model.ItemList;
import app.search.model.SearchData;
import app.search.model.TripTypeOption;
import app.search.util.SearchUtilsKt;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardUtils;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CustomCardDataFetchService;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder;

import i.c.h_2;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Rule-driven home cards (issue 6 job 4): the dynamicHomeCard rules, evaluated against the base
 * facts, choose the cards; deal cards come from the stub server's deals, recent searches from the
 * store, and they show on the home page in rule order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicHomeCardsTest {
    private static final String DEALS = "http://localhost:8765/home/deals";
    private final List<org.rekotlin.Action> actions = new ArrayList<>();
    private AppCompatActivity activity;
    private HomeFragment fragment;

    private static String rules(String recentSearchCondition) {
        return "{\"rules\":["
                + "{\"conditions\":{\"all\":[{\"fact\":\"appCountry\",\"operator\":\"in\",\"value\":[\"GB\",\"JP\"]}]},"
                + "\"output\":{\"id\":1,\"name\":\"custom\",\"type\":\"stack\",\"dataUrl\":\"" + DEALS + "\",\"basefacts\":[\"appCountry=GB\",\"appLanguage=EN\"]}},"
                + "{\"conditions\":{\"all\":[{\"fact\":\"recentSearch\",\"operator\":\"equal\",\"value\":\"" + recentSearchCondition + "\"}]},"
                + "\"output\":{\"id\":2,\"name\":\"recentSearch\",\"type\":\"list\"}},"
                + "{\"output\":{\"id\":3,\"name\":\"upcomingTrip\",\"type\":\"carousel\"}}]}";
    }

    private void setUp(String rules) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.initialize(context);
        AppPreferences.Companion.getPreferences().edit().clear().commit();
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        app.core.api.RequestQueue.INSTANCE.initialize(context);
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // This site turns custom cards on and sets the home card rules.
        appData = appData.replace("\"customCard\": \"false\"", "\"customCard\": \"true\"")
                .replace("\"labels\": {", "\"labels\": {\"dynamicHomeCard\": " + org.json.JSONObject.quote(rules) + ",");
        ResourceCache.instance.loadAppData(appData, null);
        try (InputStream colors = context.getAssets().open("colors.json"); InputStream fonts = context.getAssets().open("fonts.json")) {
            ui.style.StyleKit.StyleHelper.INSTANCE.initialize(new String(colors.readAllBytes(), StandardCharsets.UTF_8),
                    new String(fonts.readAllBytes(), StandardCharsets.UTF_8));
        }
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> {
            actions.add(action);
            return AppStateBuilder.buildState(action, state);
        }, null));
        SessionState.setCountry("GB");
        StubServer.start(8765);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private void startHome() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        fragment = HomeFragment.Companion.newInstance(new app.checkin.listener.StringCallback() {
        }, card -> Unit.INSTANCE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // What the main screen's DynamicHomeCardLoader does once it is ready.
        DynamicViewBuilder.Companion.showHomeCard(activity, ResourceCache.instance.localize("dynamicHomeCard"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void saveSearch() throws InterruptedException {
        ArrayList<TripTypeOption> options = new ArrayList<>();
        options.add(new TripTypeOption("O", "One way", "", true));
        SearchData search = new SearchData();
        search.setTripTypes(new ItemList(options, options.get(0)));
        search.setAirportData(new AirportData("LHR", "London", "HND", "Tokyo"));
        search.setId("s1");
        SearchUtilsKt.saveRecentSearch(0, search);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The deal job the page enqueued (JobScheduler does not run it here): the same extras. */
    private void runDealJob() throws Exception {
        HashMap<String, String> facts = CardUtils.parseQueryMap("appCountry=GB|appLanguage=EN");
        Intent work = new Intent(activity, CustomCardDataFetchService.class);
        work.putExtra("basefactsMap", facts);
        work.putExtra("url", DEALS);
        work.putExtra("id", CardUtils.buildCardKey(1, DEALS));
        CustomCardDataFetchService service = Robolectric.buildService(CustomCardDataFetchService.class).create().get();
        Method onHandleWork = CustomCardDataFetchService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }

    private List<String> dealTitles() {
        List<String> titles = new ArrayList<>();
        LinearLayout container = fragment.getContainerLayout();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof CustomCardView) titles.add(((CustomCardView) child).getCustomCardTextContent2Text1().getText().toString());
        }
        return titles;
    }

    /** J4: the rules pick the deal stack and the recent searches; the deals come from their data URL and show first. */
    @Test
    public void ruleCardsShowInPriorityOrder() throws Exception {
        setUp(rules("true"));
        saveSearch();
        startHome();
        LinearLayout container = fragment.getContainerLayout();
        waitFor(() -> container.getChildCount() > 0 && container.getChildAt(container.getChildCount() - 1) instanceof RecyclerView);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof RecyclerView);

        runDealJob();
        waitFor(() -> container.getChildAt(0) instanceof CustomCardView);
        // The stub serves London, Paris (its window ended in 2025) and Tokyo deals: the ended one is dropped.
        List<String> titles = dealTitles();
        assertEquals(2, titles.size());
        assertEquals("London from 499", titles.get(0));
        assertEquals("Tokyo for residents", titles.get(1));
        RecyclerView searches = (RecyclerView) container.getChildAt(2);
        assertEquals(1, searches.getAdapter().getItemCount());
    }

    /** A rule whose condition fails does not show its card: with no recent search, only the deals show. */
    @Test
    public void ruleWithUnmetConditionGivesNoCard() throws Exception {
        setUp(rules("true"));
        startHome();
        waitFor(() -> AppStoreKt.getAppStore().getState().getHomeState() != null
                && AppStoreKt.getAppStore().getState().getHomeState().isDynamicEnabled());
        runDealJob();
        LinearLayout container = fragment.getContainerLayout();
        waitFor(() -> container.getChildAt(0) instanceof CustomCardView);
        assertEquals(2, dealTitles().size());
        for (int i = 0; i < container.getChildCount(); i++) {
            assertTrue(!(container.getChildAt(i) instanceof RecyclerView));
        }
    }

    /** J5: the stored trip's card and its segment's card, with the flight's live status from the stub server. */
    @Test
    public void upcomingTripCardFromStoredTrip() throws Exception {
        setUp(rules("true"));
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
        waitFor(() -> saved[0] != null);
        startHome();

        LinearLayout container = fragment.getContainerLayout();
        waitFor(() -> segmentCard(container) != null
                && segmentCard(container).getFlightStatusText().getText().length() > 0);
        app.res.ids.card.SegmentCard card = segmentCard(container);
        assertEquals("XY102", card.getFlightNumberText().getText().toString());
        assertEquals(ResourceCache.instance.getLocalizedString("tx_merciapps_delayed"), card.getFlightStatusText().getText().toString());
        assertEquals(View.VISIBLE, card.getChangedDepartureTimeText().getVisibility());
    }

    private static app.res.ids.card.SegmentCard segmentCard(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof android.widget.HorizontalScrollView) {
                LinearLayout carousel = (LinearLayout) ((android.widget.HorizontalScrollView) container.getChildAt(i)).getChildAt(0);
                return carousel.getChildCount() > 1 ? (app.res.ids.card.SegmentCard) carousel.getChildAt(1) : null;
            }
        }
        return null;
    }

    /** J6: a recent-search card shows the stored search; tapping it asks for the search page with that search. */
    @Test
    public void recentSearchCardTapOpensSearch() throws Exception {
        setUp(rules("true"));
        saveSearch();
        startHome();
        LinearLayout container = fragment.getContainerLayout();
        waitFor(() -> container.getChildCount() > 0 && container.getChildAt(container.getChildCount() - 1) instanceof RecyclerView
                && ((RecyclerView) container.getChildAt(container.getChildCount() - 1)).getChildCount() > 0);
        RecyclerView list = (RecyclerView) container.getChildAt(container.getChildCount() - 1);
        com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard card =
                (com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard) list.getChildAt(0).findViewById(app.home.R.id.searchCard);
        assertEquals("LHR", card.getDhpSourceCityText().getText().toString());
        assertEquals("HND", card.getDhpDestinationCityText().getText().toString());

        card.getDhpRecentCardContainer().performClick();
        app.common.core.navigation.event.action.ActivityNavigationEvent open = null;
        for (org.rekotlin.Action action : actions) {
            if (action instanceof app.common.core.navigation.event.action.ActivityNavigationEvent) open = (app.common.core.navigation.event.action.ActivityNavigationEvent) action;
        }
        assertEquals("SEARCH_PAGE", open.getType());
        SearchData search = open.getBundle().getParcelable("searchData");
        assertEquals("HND", search.getAirportData().getArrCode());
    }
}
