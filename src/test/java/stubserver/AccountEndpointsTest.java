/*
 * Runs the app's own request code against a local test server and reads each reply as a
 * JSONObject. The rule field starts the server around each test, and start then readies the
 * RequestQueue and CacheManager singletons and loads the app data asset into ResourceCache. That
 * ordering means sign-in requests are built only after the app data is in place. The private post
 * helper turns the listener's callback into a return value, and signIn and profile are thin
 * wrappers over it. Replies are judged by their status field ("OK" or "NOK") and by their payload.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.auth.request.LoginRequests;
import app.cache.CacheManager;
import app.core.api.RequestQueue;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import kotlin.Pair;

/**
 * The Account endpoints as the app's requests reach them: the sign-in request LoginRequests builds
 * (to the configured loginUrl), the ALMS forgot/change password forms, enrolment, and the tokens of
 * the web profile and their renewal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountEndpointsTest {
    /**
     * Base path of the password and enrolment endpoints on the local server at port 8765. The
     * token and profile tests call other paths on the same host directly.
     */
    private static final String ALMS = "http://localhost:8765/merciClientWS/api/mobile/alms/";

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestQueue.INSTANCE.initialize(context);
        CacheManager.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
    }

    @Rule
    public final TestRule server = AppStart.server();

    private static JSONObject post(String url, Object body) throws Exception {
        return post(url, body, null);
    }

    /**
     * Makes the asynchronous ApiRequest call blocking. A null body gives a GET without JSON_PARAM,
     * and any other body (a JSONObject or a form string) gives a POST. The one-element array lets
     * the anonymous listener, which may capture only effectively final locals, hand the reply
     * back. onError wraps the error text as {"error": text}, so the token test can compare it with
     * com.android.volley.AuthFailureError.
     */
    private static JSONObject post(String url, Object body, Map<String, String> headers) throws Exception {
        String[] reply = new String[1];
        Map<ApiRequest.RequestKey, Object> request = new HashMap<>();
        request.put(ApiRequest.RequestKey.URL, url);
        request.put(ApiRequest.RequestKey.METHOD, body == null ? "GET" : "POST");
        request.put(ApiRequest.RequestKey.TYPE, "JSON");
        if (body != null) request.put(ApiRequest.RequestKey.JSON_PARAM, body);
        request.put(ApiRequest.RequestKey.REQ_TAG, "ACCOUNT_TEST");
        if (headers != null) request.put(ApiRequest.RequestKey.REQUEST_HEADERS, headers);
        ApiRequest.Companion.send(request, new RequestListener() {
            @Override public void onSuccess(String tag, String data, Map<ApiRequest.RequestKey, ?> original) { reply[0] = data; }
            @Override public void onError(String tag, String error, Map<ApiRequest.RequestKey, ?> original) { reply[0] = "{\"error\":\"" + error + "\"}"; }
        });
        // Waits at most 15 seconds, idling Robolectric's main looper on each pass so work queued
        // on the main thread can run. If neither callback arrives, reply[0] stays null and the
        // parse below throws, failing the test.
        long end = System.currentTimeMillis() + 15000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return new JSONObject(reply[0]);
    }

    private static JSONObject signIn(String id, String pin) throws Exception {
        // buildLoginRequest gives the sign-in URL first and its form fields second. The fields
        // travel as a JSON object, so the sign-in is a POST.
        Pair<String, Map<String, String>> login = LoginRequests.INSTANCE.buildLoginRequest(id, pin);
        return post(login.getFirst(), new JSONObject(login.getSecond()));
    }

    @Test
    public void memberSignsInAndAWrongPasswordIsRefused() throws Exception {
        JSONObject ok = signIn("mia.tanaka@example.com", "Sakura2024");
        assertEquals("OK", ok.getString("status"));
        JSONObject profile = ok.getJSONArray("profiles").getJSONObject(0);
        assertEquals("Mia", profile.getString("firstName"));
        assertEquals("Sapphire", profile.getString("freqLevelName"));

        JSONObject refused = signIn("mia.tanaka@example.com", "Sakura2025");
        assertEquals("NOK", refused.getString("status"));
        assertEquals("The password does not match this member", refused.getString("processMessage"));
    }

    @Test
    public void forgotPasswordKnowsOnlyMembersAndChangedPasswordSignsIn() throws Exception {
        Map<String, String> known = new HashMap<>();
        known.put("ID", "leo.marsh@example.com");
        // Form bodies are strings from buildPostString passed as JSON_PARAM, and ENV=UAT travels
        // in the query string.
        assertEquals("OK", post(ALMS + "forgotPassword?ENV=UAT", CoreUtilsKt.buildPostString(known)).getString("status"));
        Map<String, String> unknown = new HashMap<>();
        unknown.put("ID", "nobody@example.com");
        assertEquals("NOK", post(ALMS + "forgotPassword?ENV=UAT", CoreUtilsKt.buildPostString(unknown)).getString("status"));

        // The change form copies the member's ID and adds the new PIN. The two sign-ins after it
        // show the server keeps the change for later requests in this test.
        Map<String, String> change = new HashMap<>(known);
        change.put("PIN", "Lighthouse9");
        assertEquals("OK", post(ALMS + "changePassword?ENV=UAT", CoreUtilsKt.buildPostString(change)).getString("status"));
        assertEquals("NOK", signIn("leo.marsh@example.com", "Harbour77").getString("status"));
        assertEquals("OK", signIn("leo.marsh@example.com", "Lighthouse9").getString("status"));

        // "short" has five characters, under the minLength of 8 that the config endpoint reports
        // in enrolledMemberCanSignIn.
        change.put("PIN", "short");
        assertEquals("NOK", post(ALMS + "changePassword?ENV=UAT", CoreUtilsKt.buildPostString(change)).getString("status"));
    }

    @Test
    public void enrolledMemberCanSignIn() throws Exception {
        // minLength arrives as the string "8", so it is compared as a string, not as a number.
        assertEquals("8", post(ALMS + "config?LANGUAGE=EN&ENV=UAT", null).getJSONObject("passwordValidation").getString("minLength"));
        assertEquals(3, post(ALMS + "stateByCountry?COUNTRY=US&LANGUAGE=GB", null).getJSONArray("stateList").length());
        assertEquals("Seattle", post(ALMS + "cityByCountryState?STATE=WA&COUNTRY=US&LANGUAGE=GB", null)
                .getJSONArray("cityList").getJSONObject(0).getString("name"));

        // Enrolment sends the last name as "surname", and the sign-in below returns it as
        // "lastName".
        JSONObject member = new JSONObject().put("id", "ana.reyes@example.com").put("title", "MS")
                .put("name", "Ana").put("surname", "Reyes").put("PIN", "Volcano123");
        JSONObject enrolled = post(ALMS + "enrollMember?ENV=UAT", member);
        assertEquals("OK", enrolled.getString("status"));
        assertTrue(enrolled.getString("memberNumber").length() > 0);

        JSONObject signedIn = signIn("ana.reyes@example.com", "Volcano123");
        assertEquals("Reyes", signedIn.getJSONArray("profiles").getJSONObject(0).getString("lastName"));
    }

    private static JSONObject profile(String token) throws Exception {
        return post("http://localhost:8765/profile", "LANGUAGE=EN", java.util.Collections.singletonMap("Authorization", "Bearer " + token));
    }

    @Test
    public void refreshTokenRenewsTheTokenAndADeadTokenIsAnAuthorisationFailure() throws Exception {
        // profileToken answers with the access token under "token", while the renewal below
        // answers under "access_token". Both carry "refresh_token".
        JSONObject tokens = post("http://localhost:8765/alms/profileToken", "ID=mia.tanaka@example.com&PIN=Sakura2024");
        JSONObject renewed = post("http://localhost:8765/oauth/token", "refreshToken=" + tokens.getString("refresh_token"));
        // Renewal keeps the same refresh token and issues a new access token.
        assertEquals(tokens.getString("refresh_token"), renewed.getString("refresh_token"));
        assertEquals("Mia", profile(renewed.getString("access_token")).getJSONArray("profiles").getJSONObject(0).getString("firstName"));

        // The replaced token and an unknown refresh token are refused as an authorisation server does.
        assertEquals("com.android.volley.AuthFailureError", profile(tokens.getString("token")).getString("error"));
        assertEquals("com.android.volley.AuthFailureError", post("http://localhost:8765/oauth/token", "refreshToken=unknown").getString("error"));
    }
}
