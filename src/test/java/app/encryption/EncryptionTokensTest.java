package app.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.request.SiteUrlBuilder;
import app.flow.button.CustomButton;
import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import app.run.AppStart;
import app.session.CryptoHelper;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import stubserver.StubServer;

/**
 * From the app's start: a check-in button (a CUSTOM flow whose navigation is "check-in") asks the
 * stub server's hashStringUrl service for the check-in hash (KeyFetchManager), stores it and opens
 * the check-in page with it; the tokens ENC/ENCT from its Encrypt service (EncryptionKeyManager)
 * are stored and carried by the site URL.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionTokensTest {
    private static final String BASE = "http://localhost:" + StubServer.DEFAULT_PORT;

    @Before
    public void startServer() throws Exception {
        // Each test is a new process: the key manager keeps its "asked already" flag in a static.
        java.lang.reflect.Field asked = app.encryption.EncryptionKeyManager.class.getDeclaredField("initialized");
        asked.setAccessible(true);
        asked.setBoolean(null, false);
    }

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void checkinButtonOpensTheCheckinPageWithTheHashFromTheServer() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        MainActivity.getNavigator(main).onButtonClick(new CustomButton("Check-in", 1, "CUSTOM_CHECKIN", "CHECKIN", null,
                "openURLInner", 0, "{\"url\":\"" + BASE + "/checkin\",\"navigation\":\"check-in\"}"));
        Intent[] page = new Intent[1];
        AppStart.await(() -> (page[0] = AppStart.started(WebViewActivity.class)) != null);

        String hash = post(BASE + "/cgi-bin/common_rn/createHashString.cgi?SITE=APPSITE", "http://www.airline.example").getString("ENC");
        assertEquals(CryptoHelper.INSTANCE.buildEncryptUrl(SessionState.getPackageName()).getFirst(), hash,
                AppPreferences.Companion.sharedPreferences().getString("ENCRYPTION", ""));
        Uri url = Uri.parse(page[0].getStringExtra("WV_REQ_URL"));
        assertEquals(hash, url.getQueryParameter("ENC"));
        assertEquals("2", url.getQueryParameter("ENCT"));
        assertEquals("SSCI", page[0].getStringExtra("WV_TYPE"));
    }

    @Test
    public void tokensFromTheServerAreStoredAndAddedToTheSiteUrl() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        Uri expected = Uri.parse("?" + post(CryptoHelper.INSTANCE.buildEncryptUrl("com.dalrotia.mdp").getFirst(), null)
                .getString("result"));
        // The main screen asks for the tokens as it resumes (BaseActivity's WeakListenerRegistrar).
        SharedPreferences prefs = AppPreferences.Companion.sharedPreferences();
        AppStart.await(() -> expected.getQueryParameter("ENC").equals(prefs.getString("ENC", "")));
        assertEquals(expected.getQueryParameter("ENC"), prefs.getString("ENC", ""));
        assertEquals(expected.getQueryParameter("ENCT"), prefs.getString("ENCT", ""));
        assertTrue(prefs.getBoolean("encryption", false));
        Uri site = SiteUrlBuilder.INSTANCE.buildSiteUri(main, "GB", "4.0");
        assertEquals(expected.getQueryParameter("ENC"), site.getQueryParameter("ENC"));
        assertEquals(expected.getQueryParameter("ENCT"), site.getQueryParameter("ENCT"));
    }

    /** The stub server's own answer, asked directly. */
    private static JSONObject post(String url, String referer) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        if (referer != null) {
            connection.setRequestProperty("Referer", referer);
        }
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
