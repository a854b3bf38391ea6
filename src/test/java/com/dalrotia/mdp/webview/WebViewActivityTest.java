package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cache.CacheManager;
import app.core.cache.DatabaseRegistry;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import app.cache.bridge.SessionState;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.search.model.Pax;
import app.search.model.SearchData;
import app.search.util.AppConfigHolder;
import app.shared.core.chatbot.ChatbotRegistry;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import c.a.a.F.rating.RatingDialogFragment;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import i.c.h_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.rekotlin.Action;

/**
 * The web view container with the bundled app data: what it loads, what it does with links, and
 * each group of the page bridge (NativeBridge) as a page calls it, up to the app-level events it
 * dispatches, the calendar events it writes and the rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {
    private static final String URL = "http://localhost:8765/checkin";
    private final List<Action> actions = new ArrayList<>();
    private Application app;
    private WebViewActivity activity;
    private WebView webView;
    private WebViewActivity.WebBridge bridge;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(app);
        AppPreferences.Companion.initialize(app);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(app));
        try (InputStream in = app.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        SessionState.sessionToken = "GB";
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> {
            actions.add(action);
            return AppStateBuilder.buildState(action, state);
        }, null));
    }

    private void open(String source, Bundle more) {
        Bundle extras = new Bundle();
        extras.putString("WV_TITLE", "Check-in");
        extras.putString("WV_REQ_URL", URL);
        extras.putString("WV_SOURCE", source);
        extras.putAll(more);
        Intent intent = new Intent(app, WebViewActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        webView = activity.findViewById(R.id.webview);
        bridge = (WebViewActivity.WebBridge) shadowOf(webView).getJavascriptInterface("NativeBridge");
    }

    private ActivityNavigationEvent lastEvent() {
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i) instanceof ActivityNavigationEvent) return (ActivityNavigationEvent) actions.get(i);
        }
        return null;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheUrlWithItsHeaderAndHandsLinksToTheSystem() {
        open("CHECK-IN", new Bundle());
        assertEquals(URL + "?lang=en&country=", shadowOf(webView).getLastLoadedUrl());
        assertEquals("MRCVA", shadowOf(webView).getLastAdditionalHttpHeaders().get("CHANNEL"));
        assertEquals("Check-in", ((PageHeader) activity.findViewById(R.id.webViewHeader)).getPageHeaderText().getText().toString());
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("APPSESSION="));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("interstitial"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("interstitial"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:desk@example.com"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+441234"));
        assertEquals("tel:+441234", nextStarted().getData().toString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/receipt.pdf"));
        assertEquals("application/pdf", nextStarted().getType());
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/mbp"));
        assertEquals("http://localhost:8765/mbp", nextStarted().getData().toString());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/next"));
    }

    @Test
    public void bridgeCallsReachTheApp() throws Exception {
        open("SEARCH", new Bundle());
        assertEquals("android", new JSONObject(bridge.getDeviceAppInfo()).getString("platform"));
        bridge.navigateTo("{\"page\":\"MYTRIPS\",\"tab\":\"past\"}");
        assertEquals("MYTRIPS", lastEvent().getType());
        assertEquals("past", lastEvent().getBundle().getString("tab"));
        bridge.updateProfile();
        assertEquals("PROFILE_REFRESH", lastEvent().getType());
        bridge.openHyperlink("{\"url\":\"http://localhost:8765/terms\"}");
        assertEquals("http://localhost:8765/terms", nextStarted().getData().toString());
        bridge.navigateToHome();
        assertEquals("HOME", lastEvent().getType());
        assertTrue(AppPreferences.Companion.prefs().getBoolean("NAVIGATED_FROM_WEBVIEW", false));
    }

    @Test
    public void malformedBridgeJsonOpensNothing() {
        open("SEARCH", new Bundle());
        nextStarted();
        bridge.openHyperlink("{\"url\":");
        assertNull(nextStarted());
    }

    @Test
    public void ssoErrorShowsTheToastAndGoesHome() {
        open("OAUTH", new Bundle());
        bridge.sendAccessToken("{\"error\":\"access_denied\",\"errorMessage\":\"denied\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(ResourceCache.instance.getLabel("tx_merciapps_request_not_processed"),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("HOME", lastEvent().getType());
    }

    @Test
    public void tripsBecomeCalendarEventsWithoutDoubles() throws Exception {
        Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        AppPreferences.Companion.prefs().edit().putString("EMAIL_ID", "me@example.com").commit();
        open("SEARCH", new Bundle());
        bridge.sendTripData("{\"trips\":[{\"watchData\":[" + flight("123") + "," + flight("124") + "]}]}");
        for (int i = 0; i < 250 && FakeCalendar.inserted.isEmpty(); i++) Thread.sleep(20);
        Thread.sleep(200);
        assertEquals(1, FakeCalendar.inserted.size());
        assertTrue(FakeCalendar.inserted.get(0).getAsString("title").startsWith("AB123 - Paris (CDG)"));
        assertTrue(AppPreferences.Companion.prefs().getLong("TRIP_REFRESH_TIME", 0) > 0);
    }

    private static String flight(String number) {
        return "{\"airlineCode\":\"AB\",\"flightNumber\":\"" + number + "\",\"departureDateTime\":1767261600000,"
                + "\"arrivalDateTime\":1767268800000,\"departureDateTimeGMT\":1767261600000,\"arrivalDateTimeGMT\":1767268800000,"
                + "\"departureCityName\":\"Paris\",\"departureAirportCode\":\"cdg\",\"arrivalCityName\":\"Rome\",\"arrivalAirportCode\":\"fco\"}";
    }

    /** The calendar provider: one calendar of the account, flight AB124 already in it; inserts are kept. */
    public static class FakeCalendar extends ContentProvider {
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { inserted.clear(); return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "account_name"});
                c.addRow(new Object[]{7, "me@example.com"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"title"});
            c.addRow(new Object[]{"AB124 - Paris (CDG)  To  Rome (FCO) "});
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void chatbotSearchOpensTheSearchWithTheChatsData() {
        Bundle plugins = new Bundle();
        plugins.putString("WV_TYPE", "CHATBOT");
        plugins.putParcelableArrayList("WV_LIST_OF_PLUGINS", ChatbotRegistry.getInstance().getPlugins());
        ArrayList<Pax> pax = new ArrayList<>();
        for (String type : new String[]{"ADT", "CHD", "INF"}) pax.add(new Pax(type, type, type, type, 0, 9, "", "", type, false));
        AppConfigHolder.AwardConverterFlag.INSTANCE.getPaxConfig().setDefaultPaxList(pax);
        AppConfigHolder.AwardConverterFlag.INSTANCE.setValue("{\"array\":[{\"code\":\"CDG\",\"name\":\"Paris\"}]}");
        open("CHATBOT", plugins);
        bridge.chatbotDataTransfer("ABSearchFlight", "{\"origin\":\"CDG\",\"destination\":\"FCO\","
                + "\"departure_date\":\"2027-03-01\",\"commercial_fare_family\":\"ECO\",\"adults\":\"2\"}");
        ActivityNavigationEvent event = lastEvent();
        assertEquals("CHATBOT_SEARCH", event.getType());
        SearchData search = event.getBundle().getParcelable("chatSearchData");
        assertEquals("Paris", search.getAirportData().getDepDesc());
        assertEquals("FCO", search.getAirportData().getArrCode());
    }

    @Test
    public void ratingPromptOnAListedPageKeepsThePositiveChoice() {
        open("SEARCH", new Bundle());
        bridge.sendHeaderData("{\"pageData\":{\"header\":{\"id\":\"CONF\",\"title\":\"Booked\"}}}");
        ShadowLooper.idleMainLooper();
        Fragment rating = activity.getSupportFragmentManager().findFragmentByTag("rating_dialog");
        assertNotNull(rating);
        ((RatingDialogFragment) rating).getPositiveButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.Companion.prefs().getBoolean("APPLICATION_ALREADY_RATED", false));
        assertEquals("POSITIVE_RATING", lastEvent().getType());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }
}
