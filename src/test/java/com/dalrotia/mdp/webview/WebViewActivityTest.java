/*
 * Drives the web view screen in Robolectric as the running app opens it, then plays the page's
 * side of the NativeBridge. Each test gets a main activity from AccountTestSupport or a button
 * click, and openStarted takes the intent the app recorded. It builds WebViewActivity from that
 * intent and fetches the bridge object the activity registered on its web view. Tests then call
 * bridge methods as page script would and check what follows: started intents, stored preferences,
 * session state and shown fragments. The fields main, activity, webView and bridge are filled by
 * open or openStarted, so those must run before any bridge call.
 */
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
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.account.AccountTestSupport;
import app.cache.bridge.SessionState;
import app.flow.button.CustomButton;
import app.home.view.HomeFragment;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.run.AppStart;
import app.resources.cache.ResourceCache;
import app.search.model.SearchData;
import app.security.host.HostKeyStoreProvider;
import c.a.a.F.rating.RatingDialogFragment;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The web view container as the app starts it (a configured CUSTOM or CHATBOT button, the profile
 * icon): what it loads, what it does with links, and each group of the page bridge (NativeBridge) as
 * a page calls it, up to what the app does with the events it dispatches, the calendar events it
 * writes and the rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Page on the local stub server; tests put it in the button's action data and match the loaded
     * URL's start against it.
     */
    private static final String URL = "http://localhost:8765/checkin";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so open reuses a main activity that a test already started, instead of running the
     * account start twice.
     */
    private MainActivity main;
    private WebViewActivity activity;
    private WebView webView;
    /**
     * Cast to WebBridge so the tests can call the page-facing methods directly on the test thread,
     * as script calling NativeBridge would.
     */
    private WebViewActivity.WebBridge bridge;

    /**
     * Starts the stub server on localhost port 8765 around each test; every page load and every
     * stub post here depends on it.
     */
    @Rule
    public final TestRule server = AppStart.server();

    /** Runs a configured button of this flow type with its action data, and opens the web view it starts. */
    private void open(String flowType, String actionData) throws Exception {
        // Lazy start: tests that call open without starting the main screen themselves get it
        // here.
        if (main == null) main = AccountTestSupport.start();
        // The flow type fills both type fields of the button, and "openURLInner" makes the
        // navigator start an activity whose URL comes from the url in actionData.
        MainActivity.getNavigator(main).onButtonClick(new CustomButton("Check-in", 1, flowType, flowType, null, "openURLInner", 0, actionData));
        openStarted();
    }

    private void openStarted() throws InterruptedException {
        // A one-element array, because a lambda can only capture effectively final locals; the
        // awaited condition writes the started intent into it.
        Intent[] started = new Intent[1];
        // Polls, because the navigator can record the start only after queued work has run.
        AppStart.await(() -> (started[0] = nextStarted()) != null);
        // Robolectric records started intents but does not launch them, so the test builds the
        // activity from that intent and takes it through create, start and resume.
        activity = Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
        // Runs work posted during setup, such as the page load and bridge registration, before the
        // views are read.
        ShadowLooper.idleMainLooper();
        webView = activity.findViewById(R.id.webview);
        bridge = (WebViewActivity.WebBridge) shadowOf(webView).getJavascriptInterface("NativeBridge");
    }

    /**
     * Removes and returns the oldest recorded start, or null when none is left, so successive
     * calls read the starts in order.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheUrlWithItsHeaderAndHandsLinksToTheSystem() throws Exception {
        open("CUSTOM_CHECKIN", "{\"url\":\"" + URL + "\"}");
        // The activity adds the language and country as query parameters, so with language en the
        // loaded URL begins with URL followed by "?lang=en&country=".
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(URL + "?lang=en&country="));
        assertEquals("MRCVA", shadowOf(webView).getLastAdditionalHttpHeaders().get("CHANNEL"));
        assertEquals("Check-in", ((PageHeader) activity.findViewById(R.id.webViewHeader)).getPageHeaderText().getText().toString());
        // The session cookie must already be set for the page's origin when the page loads.
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("APPSESSION="));
        // The interstitial loading fragment is shown at first and is gone once the main looper has
        // run 30 seconds ahead.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("interstitial"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("interstitial"));

        // For this client, true means the app took the URL itself and the web view does not load
        // it.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:desk@example.com"));
        // The phone link is handed to the system with the same tel URI as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+441234"));
        assertEquals("tel:+441234", nextStarted().getData().toString());
        // A URL ending in .pdf is not loaded but handed on with the MIME type application/pdf.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/receipt.pdf"));
        assertEquals("application/pdf", nextStarted().getType());
        // This path is also taken over and handed to the system with its full URL as data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/mbp"));
        assertEquals("http://localhost:8765/mbp", nextStarted().getData().toString());
        // Any other page on the server returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost:8765/next"));
    }

    @Test
    public void bridgeCallsReachTheApp() throws Exception {
        open("CUSTOM_LINK", "{\"url\":\"" + URL + "\"}");
        // getDeviceAppInfo answers with a JSON string whose platform field is "android".
        assertEquals("android", new JSONObject(bridge.getDeviceAppInfo()).getString("platform"));
        // navigateTo reads page and tab from its JSON and starts MainActivity with the page as the
        // destination extra.
        bridge.navigateTo("{\"page\":\"MYTRIPS\",\"tab\":\"past\"}");
        Intent trips = nextStarted();
        assertEquals(MainActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("MYTRIPS", trips.getStringExtra("intent_key_destination"));
        bridge.openHyperlink("{\"url\":\"http://localhost:8765/terms\"}");
        assertEquals("http://localhost:8765/terms", nextStarted().getData().toString());
        // navigateToHome starts the main screen with destination HOME and sets the
        // NAVIGATED_FROM_WEBVIEW flag.
        bridge.navigateToHome();
        assertEquals("HOME", nextStarted().getStringExtra("intent_key_destination"));
        assertTrue(AppPreferences.Companion.prefs().getBoolean("NAVIGATED_FROM_WEBVIEW", false));
    }

    @Test
    public void malformedBridgeJsonOpensNothing() throws Exception {
        open("CUSTOM_LINK", "{\"url\":\"" + URL + "\"}");
        // Drains the start left by opening, so the null check below only sees what the truncated
        // JSON causes.
        nextStarted();
        // The payload is cut off mid-object; the bridge must start nothing and must not throw back
        // into the page.
        bridge.openHyperlink("{\"url\":");
        assertNull(nextStarted());
    }

    @Test
    public void ssoErrorShowsTheToastAndGoesHome() throws Exception {
        // profileType OAUTH_WEB, logged out: the profile icon opens the sign-in page.
        main = AccountTestSupport.start();
        // With profileType OAUTH_WEB the header's profile icon opens the sign-in page in this web
        // view, and openStarted picks that page up.
        AccountTestSupport.param("profileType", "OAUTH_WEB");
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        openStarted();
        // A payload with error in place of access_token is the sign-in page's failure report.
        bridge.sendAccessToken("{\"error\":\"access_denied\",\"errorMessage\":\"denied\"}");
        // The toast and the navigation home are posted to the main looper, so it is run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(ResourceCache.instance.getLabel("tx_merciapps_request_not_processed"), AccountTestSupport.latestToast());
        assertEquals("HomePageFragment", Navigator.currentPage());
    }

    @Test
    public void ssoTokenLoadsTheProfileStoresTheTokenAndGoesHome() throws Exception {
        main = AccountTestSupport.start();
        AccountTestSupport.param("profileType", "OAUTH_WEB");
        // Installed before the icon is clicked; the token sign-in in the renewal test below does
        // the same.
        HostKeyStoreProvider.install();
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        openStarted();
        // The sign-in page's part: it hands on the token that the airline's sign-in gave the member.
        bridge.sendAccessToken("{\"access_token\":\"" + stub("alms/profileToken", MIA).getString("token") + "\"}");
        // OAUTH_DATA is written only after the app has stored the token, so the test waits on it
        // rather than on the bridge call's return.
        AppStart.await(() -> !AppPreferences.Companion.prefs().getString("OAUTH_DATA", "").isEmpty());
        assertTrue(SessionState.isLoggedIn());
        // loyaltyTier comes from the profile the app loaded with the token; the stub's member is
        // in the Sapphire tier.
        assertEquals("Sapphire", AppPreferences.Companion.prefs().getString("loyaltyTier", ""));
        assertEquals("HomePageFragment", Navigator.currentPage());
    }

    /**
     * Form body naming the stub's member, posted to both token endpoints.
     */
    private static final String MIA = "ID=mia.tanaka@example.com&PIN=Sakura2024";

    /** The stub server's reply to a form posted to path (its token endpoints, as the sign-in page or another device uses them). */
    private static JSONObject stub(String path, String form) throws Exception {
        // A plain connection from the test thread, outside the app's request queue, so the stub's
        // token state changes before the app sends its next request.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://localhost:8765/" + path).openConnection();
        // With output enabled, HttpURLConnection sends the form as a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the input stream sends the request; a reply other than success throws
        // IOException here, which fails the test.
        try (java.io.InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Test
    public void deadSsoTokenIsRenewedAndAFailedRenewalSignsOut() throws Exception {
        // The device is online (the profile refresh asks).
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Gives the active network the internet capability, since the profile refresh checks for
        // it before loading.
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        main = AccountTestSupport.start();
        AccountTestSupport.param("profileType", "OAUTH_WEB");
        HostKeyStoreProvider.install();
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        openStarted();
        JSONObject tokens = stub("alms/profileToken", MIA);
        // Along with the access token, the app gets a refresh token and expiry fields;
        // refresh_token_expires_in is 86400 seconds, one day.
        bridge.sendAccessToken(new JSONObject().put("access_token", tokens.getString("token"))
                .put("refresh_token", tokens.getString("refresh_token")).put("expires_on", 1900000000)
                .put("refresh_token_expires_in", 86400).toString());
        AppStart.await(() -> !AppPreferences.Companion.prefs().getString("OAUTH_DATA", "").isEmpty());
        // Baseline: a successful profile load later must store a refresh time greater than this.
        long refreshed = AppPreferences.Companion.prefs().getLong("LAST_PROFILE_REFRESH_TIME", 0);

        // Another device renews the member's token, so the app's dies; a page asks for the profile,
        // which the app loads (only a live token does) after renewing its own.
        stub("oauth/token", "refreshToken=" + tokens.getString("refresh_token"));
        // The app's access token is dead at the stub, so this only succeeds if the app renews with
        // its refresh token and then loads the profile.
        bridge.updateProfile();
        AppStart.await(() -> AppPreferences.Companion.prefs().getLong("LAST_PROFILE_REFRESH_TIME", 0) > refreshed);
        assertTrue(AppPreferences.Companion.prefs().getLong("LAST_PROFILE_REFRESH_TIME", 0) > refreshed);
        assertTrue(SessionState.isLoggedIn());

        // A new sign-in elsewhere replaces the refresh token too: the next refresh signs out.
        stub("alms/profileToken", MIA);
        // Now the refresh token is dead as well, so the renewal fails and the wait below ends only
        // when the app has signed out.
        bridge.updateProfile();
        AppStart.await(() -> !SessionState.isLoggedIn());
        assertFalse(SessionState.isLoggedIn());
    }

    @Test
    public void tripsBecomeCalendarEventsWithoutDoubles() throws Exception {
        // Registers FakeCalendar under the calendar authority, so the app's content resolver calls
        // reach it; its onCreate resets the shared counters.
        Robolectric.setupContentProvider(FakeCalendar.class, "com.android.calendar");
        // Both calendar permissions are granted up front, so the app writes events without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        open("CUSTOM_LINK", "{\"url\":\"" + URL + "\"}");
        // The same value as the fake calendar's account name, so the app's email and the listed
        // calendar match.
        AppPreferences.Companion.prefs().edit().putString("EMAIL_ID", "me@example.com").commit();
        // One trip with two flights, AB123 and AB124, which differ only in flight number.
        bridge.sendTripData("{\"trips\":[{\"watchData\":[" + flight("123") + "," + flight("124") + "]}]}");
        // Both flights looked up in the calendar, the first written.
        AppStart.await(() -> FakeCalendar.lookups >= 2 && !FakeCalendar.inserted.isEmpty());
        // Every event lookup answers with an AB124 title, so AB124 counts as a double and only
        // AB123 is inserted: 2 lookups, 1 insert.
        assertEquals(1, FakeCalendar.inserted.size());
        // The title is the flight code, then the departure city and the airport code in upper
        // case, although the input code was lower case.
        assertTrue(FakeCalendar.inserted.get(0).getAsString("title").startsWith("AB123 - Paris (CDG)"));
        AppStart.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Flight added to your calendar.", AccountTestSupport.latestToast());
        // TRIP_REFRESH_TIME is written once the trip data has been handled.
        assertTrue(AppPreferences.Companion.prefs().getLong("TRIP_REFRESH_TIME", 0) > 0);
    }

    private static String flight(String number) {
        // Fixed epoch-millisecond times; the arrival is 7,200,000 ms (two hours) after the
        // departure, and local and GMT times are the same.
        return "{\"airlineCode\":\"AB\",\"flightNumber\":\"" + number + "\",\"departureDateTime\":1767261600000,"
                + "\"arrivalDateTime\":1767268800000,\"departureDateTimeGMT\":1767261600000,\"arrivalDateTimeGMT\":1767268800000,"
                + "\"departureCityName\":\"Paris\",\"departureAirportCode\":\"cdg\",\"arrivalCityName\":\"Rome\",\"arrivalAirportCode\":\"fco\"}";
    }

    /** The calendar provider: one calendar of the account, flight AB124 already in it; inserts are kept. */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Static, so the test can read the inserts through the class without holding the provider
         * instance.
         */
        static final List<ContentValues> inserted = new ArrayList<>();
        /**
         * volatile, because the app can query on a worker thread while the test thread polls the
         * count.
         */
        static volatile int lookups;

        /**
         * Each provider setup creates a new instance, so clearing the statics here drops what
         * earlier tests left.
         */
        @Override public boolean onCreate() { inserted.clear(); lookups = 0; return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Paths under /calendars list the calendars: a single row, id 7, owned by the test's
            // account.
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "account_name"});
                c.addRow(new Object[]{7, "me@example.com"});
                return c;
            }
            // Any other query counts as an event lookup and returns the same AB124 title whatever
            // its selection.
            lookups++;
            MatrixCursor c = new MatrixCursor(new String[]{"title"});
            c.addRow(new Object[]{"AB124 - Paris (CDG)  To  Rome (FCO) "});
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The new row's id is the insert count, so the first insert returns an id of 1.
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        /**
         * The provider's other calls return null or zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void chatbotSearchOpensTheSearchWithTheChatsData() throws Exception {
        // A CHATBOT button of the More list (from home, the chat's search goes back home only).
        main = AccountTestSupport.start();
        // Clicks the CHATBOT entry of the More list, which starts the web view on the chat page.
        AppStart.moreButton(main, "CHATBOT").performClick();
        openStarted();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://localhost:8765/chatbot"));
        // The action name ABSearchFlight plus the chat's JSON is turned into a SearchData parcel
        // sent to the main screen with destination SEARCH.
        bridge.chatbotDataTransfer("ABSearchFlight", "{\"origin\":\"CDG\",\"destination\":\"FCO\","
                + "\"departure_date\":\"2027-03-01\",\"commercial_fare_family\":\"ECO\",\"adults\":\"2\"}");
        Intent[] started = new Intent[1];
        // The search start is recorded only after posted work has run, so the test polls for it.
        AppStart.await(() -> (started[0] = nextStarted()) != null);
        assertEquals("SEARCH", started[0].getStringExtra("intent_key_destination"));
        SearchData search = started[0].getParcelableExtra("chatSearchData");
        // Departure and arrival codes are taken from the JSON's origin and destination fields.
        assertEquals("CDG", search.getAirportData().getDepCode());
        assertEquals("FCO", search.getAirportData().getArrCode());
    }

    /** Dates the chat sends in another form than yyyy-MM-dd still open the search (they threw). */
    @Test
    public void chatbotSearchWithOtherDateFormsOpensTheSearch() throws Exception {
        main = AccountTestSupport.start();
        AppStart.moreButton(main, "CHATBOT").performClick();
        openStarted();
        // Slash-separated dates for both departure and return; the search must still start with
        // these.
        bridge.chatbotDataTransfer("ABSearchFlight", "{\"origin\":\"CDG\",\"destination\":\"FCO\","
                + "\"departure_date\":\"01/03/2027\",\"return_date\":\"08/03/2027\",\"commercial_fare_family\":\"ECO\",\"adults\":\"1\"}");
        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = nextStarted()) != null);
        assertEquals("SEARCH", started[0].getStringExtra("intent_key_destination"));
        assertEquals("FCO", ((SearchData) started[0].getParcelableExtra("chatSearchData")).getAirportData().getArrCode());
    }

    @Test
    public void ratingPromptOnAListedPageKeepsThePositiveChoice() throws Exception {
        open("CUSTOM_LINK", "{\"url\":\"" + URL + "\"}");
        // The header id CONF is a page that gets the rating prompt, so the activity shows the
        // dialog tagged rating_dialog once the looper runs.
        bridge.sendHeaderData("{\"pageData\":{\"header\":{\"id\":\"CONF\",\"title\":\"Booked\"}}}");
        ShadowLooper.idleMainLooper();
        Fragment rating = activity.getSupportFragmentManager().findFragmentByTag("rating_dialog");
        assertNotNull(rating);
        assertEquals("Enjoying the app?", ((RatingDialogFragment) rating).getRatingTitle().getText().toString());
        assertEquals("Rate the app", ((RatingDialogFragment) rating).getPositiveButton().getText().toString());
        ((RatingDialogFragment) rating).getPositiveButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.Companion.prefs().getBoolean("APPLICATION_ALREADY_RATED", false));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rating_dialog"));
    }
}
