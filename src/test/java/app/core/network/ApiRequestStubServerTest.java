/*
 * Drives the app's request layer end to end against a local stub HTTP server under Robolectric.
 * Before each test a free port is found, the stub server is started on it and the request queue is
 * initialised with the test application. Each test then sends a request map with a Reply listener
 * and polls the main looper until the reply arrives. It then checks the decoded body, the
 * listener's arguments and the queue's state.
 */
package app.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.api.RequestQueue;
import app.remoteconfig.AppLaunchParams;
import app.run.AppStart;

import com.google.gson.Gson;

import java.io.Reader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
// The network layer needs no app start-up: a plain Application hosts it.
@Config(application = android.app.Application.class)
public class ApiRequestStubServerTest {
    private String base;

    /** Records the one reply, as the app's Java listeners receive it. */
    static final class Reply implements RequestListener {
        String tag, data, error;
        Map<ApiRequest.RequestKey, ?> request;
        /**
         * Set only in onSuccess, so an error reply leaves it false.
         */
        boolean onMainThread;

        @Override
        public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
            this.tag = reqTag; this.data = data; this.request = originalRequest;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
            this.tag = reqTag; this.error = error; this.request = originalRequest;
        }

        /**
         * Waits up to 15 seconds for either callback, judged by tag turning non-null; on timeout
         * it returns quietly and the test's own assertions report the failure.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (tag == null && System.currentTimeMillis() < end) {
                // Callbacks posted to the main looper run only when the test idles it, so without
                // this step a main-thread reply would never arrive before the timeout.
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed at once so the stub server
        // can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.start(port);
        base = "http://localhost:" + port;
        // The queue gets the application context before any test sends a request through it.
        RequestQueue.INSTANCE.initialize(RuntimeEnvironment.getApplication());
    }

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void jsonPostReachesTheStubServerAndItsReplyTheListenerOnTheMainThread() throws Exception {
        Reply reply = new Reply();
        // The form EncryptionKeyManager sends.
        Map<ApiRequest.RequestKey, Object> request = MapsKt.mapOf(
                TuplesKt.to(ApiRequest.RequestKey.URL, base + "/merciClientWS/api/mobile/Encrypt?SITE=APPSITE&LANGUAGE=GB"),
                TuplesKt.to(ApiRequest.RequestKey.METHOD, "POST"),
                TuplesKt.to(ApiRequest.RequestKey.TYPE, "JSON"),
                TuplesKt.to(ApiRequest.RequestKey.JSON_PARAM, new JSONObject()),
                TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "ENCRYPTION_REQ"));
        ApiRequest.Companion.send(request, reply);
        // Checked straight after send and before any idling, while the request is still pending
        // under its REQ_TAG.
        assertTrue(RequestQueue.instance.getPendingRequests().containsKey("ENCRYPTION_REQ"));

        reply.await();

        assertNull(reply.error);
        assertEquals("ENCRYPTION_REQ", reply.tag);
        // The listener must get back the very map that was sent, not an equal one.
        assertSame(request, reply.request);
        assertTrue(reply.onMainThread);
        JSONObject json = new JSONObject(reply.data);
        // The Encrypt reply's result carries two tokens, ENCT and ENC, each 32 upper-case hex
        // digits.
        assertTrue(json.getString("result").matches("ENCT=[0-9A-F]{32}&ENC=[0-9A-F]{32}"));
        assertTrue(json.getBoolean("encryption"));
        // Once the reply is delivered, the request is gone from the pending map.
        assertTrue(RequestQueue.instance.getPendingRequests().isEmpty());
    }

    @Test
    public void appLaunchAnswersFromTheSiteData() throws Exception {
        Properties site = new Properties();
        // Expected values are read from the site data under the stub server's data directory
        // rather than written into the test.
        try (Reader in = Files.newBufferedReader(StubServer.findData().resolve("sites/APPSITE.properties"), StandardCharsets.UTF_8)) {
            site.load(in);
        }
        Reply reply = new Reply();
        // The form AppLaunchManager sends.
        ApiRequest.requestSender.send(MapsKt.mapOf(
                TuplesKt.to(ApiRequest.RequestKey.URL, base + "/plnext/AppSite/Override.action?SITE=APPSITE&LANGUAGE=GB"
                        + "&UI_EMBEDDED_TRANSACTION=MAppLaunch&doNotProcessFareData=true"),
                TuplesKt.to(ApiRequest.RequestKey.METHOD, "GET"),
                TuplesKt.to(ApiRequest.RequestKey.TYPE, "FORM"),
                TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "MAppLaunch")), reply);
        reply.await();

        assertNull(reply.error);
        JSONObject data = new JSONObject(reply.data).getJSONObject("data");
        AppLaunchParams params = new Gson().fromJson(
                data.getJSONObject("booking").getJSONObject("applaunch").toString(), AppLaunchParams.class);
        assertNotNull(params.getSiteParam());
        assertEquals(site.getProperty("launch.androidAppVersion"), params.getSiteParam().getAndroidAppVersion());
        // The resource type joins three version properties; with PARAMETER 3, GLOBAL 7 and LABEL 2
        // it must read PARAMETER=3|GLOBAL=7|LABEL=2.
        assertEquals("PARAMETER=" + site.getProperty("resourceVersion.PARAMETER") + "|GLOBAL="
                        + site.getProperty("resourceVersion.GLOBAL") + "|LABEL=" + site.getProperty("resourceVersion.LABEL"),
                params.getSiteParam().getResourceType());
        assertEquals("Update required", params.getLabels().getTxMerciappsUpgradeRequired());
        // staticSkin lies outside the applaunch object, under
        // data.globalData.global.requestParam.baseParams, so it is read from the raw JSON.
        assertEquals(site.getProperty("baseParam.staticSkin"), data.getJSONObject("globalData").getJSONObject("global")
                .getJSONObject("requestParam").getJSONObject("baseParams").getString("staticSkin"));
    }
}
