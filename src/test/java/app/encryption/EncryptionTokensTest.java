package app.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.booking.request.SiteUrlBuilder;
import app.cache.bridge.SessionState;
import app.core.api.RequestQueue;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.startup.config.EncryptionConfigLoader;
import stubserver.StubServer;

/**
 * ENC/ENCT from the stub server's Encrypt service (EncryptionKeyManager) and the check-in hash from
 * its hashStringUrl service (KeyFetchManager), stored where SiteUrlBuilder and the check-in link
 * read them, and restored at the next start (EncryptionConfigLoader).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptionTokensTest {
    private String base;
    private int callbacks;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void tokensAreFetchedStoredAndAddedToTheSiteUrl() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.start(port);
        base = "http://localhost:" + port;
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.Companion.initialize(context);
        RequestQueue.INSTANCE.initialize(context);
        JSONObject parameters = new JSONObject();
        Properties siteParameters = load(StubServer.findData().resolve("parameters/APPSITE.properties"));
        for (String key : siteParameters.stringPropertyNames()) {
            parameters.put(key, siteParameters.getProperty(key));
        }
        parameters.put("host", "localhost:" + port);
        parameters.put("hashStringUrl", base + "/cgi-bin/common_rn/createHashString.cgi?SITE=APPSITE");
        ResourceCache.Companion.loadParameters(parameters.toString());
        SessionState.setSessionToken("GB");
        SessionState.setUserId("GB");

        // ENC and ENCT, as BaseActivity asks for them.
        Function0<Unit> done = () -> {
            callbacks++;
            return Unit.INSTANCE;
        };
        EncryptionKeyManager.INSTANCE.fetchKey("com.dalrotia.mdp", new WeakReference<>(done));
        await(1);
        JSONObject encrypt = post(base + "/merciClientWS/api/mobile/Encrypt?SITE=APPSITE&LANGUAGE=GB", null);
        Uri expected = Uri.parse("?" + encrypt.getString("result"));
        SharedPreferences prefs = AppPreferences.Companion.sharedPreferences();
        assertEquals(expected.getQueryParameter("ENC"), prefs.getString("ENC", ""));
        assertEquals(expected.getQueryParameter("ENCT"), prefs.getString("ENCT", ""));
        assertTrue(prefs.getBoolean("encryption", false));

        // The check-in hash, as the check-in button asks for it.
        KeyFetchManager.INSTANCE.checkKey(SessionState.getPackageName(), ok -> {
            callbacks++;
            return Unit.INSTANCE;
        });
        await(2);
        assertEquals(post(base + "/cgi-bin/common_rn/createHashString.cgi?SITE=APPSITE", "http://www.airline.example")
                .getString("ENC"), prefs.getString("ENCRYPTION", ""));

        // A later start restores them from the preferences, and the site URL carries them.
        SessionState.setCountryCode("");
        SessionState.setLocaleCode("");
        SessionState.setOfflineMode(false);
        EncryptionConfigLoader.INSTANCE.loadEncryptionConfig(context);
        Uri site = SiteUrlBuilder.INSTANCE.buildSiteUri(context, "GB", "4.0");
        assertEquals(expected.getQueryParameter("ENC"), site.getQueryParameter("ENC"));
        assertEquals(expected.getQueryParameter("ENCT"), site.getQueryParameter("ENCT"));
    }

    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (callbacks < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, callbacks);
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

    private static Properties load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        return properties;
    }
}
