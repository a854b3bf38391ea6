/*
 * Tests the dynamic-resource update in two ways. The first test runs on a bare Application, so it
 * sets up preferences, the request queue, databases, the cache and the parameters by hand, points
 * them at a stub server on a free port, and calls checkForUpdate directly. The second runs the
 * real AppController through two app starts against an edited copy of the stub data. Both mark the
 * device online, poll with waitFor, and read the stored version string to see what was kept, and
 * stopServer ends the stub server after each test.
 */
package com.dalrotia.mdp.dynamicResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.Reader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.core.api.RequestQueue;
import app.core.cache.DatabaseRegistry;
import app.core.network.ApiRequest;
import app.preferences.AppPreferences;
import app.remoteconfig.AppLaunchParams;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import com.dalrotia.mercimdp.AppController;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import core.app.base.common.storage.DataStore;
import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * Resource refresh: a newer GLOBAL resource version makes DynamicResourcesManager queue the
 * BackgroundWorker on WorkManager; the worker fetches the route list from the stub server, stores
 * it, and the new version is kept. Newer labels and parameters are fetched and used at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceRefreshTest {
    /**
     * Set by checkForUpdate's callback. It stays null until the callback runs, which is what
     * waitFor polls for.
     */
    private Boolean done;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void newerGlobalVersionIsFetchedByTheWorkerAndKept() throws Exception {
        // Binding port 0 lets the system pick a free port, which is read and then released so the
        // stub server can take it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path data = StubServer.findData();
        StubServer.start(port, data);
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.Companion.initialize(context);
        RequestQueue.INSTANCE.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        DatabaseRegistry.register(GlobalListDatabase.Companion.getInstance(context));
        CacheManager.INSTANCE.initialize(context);
        // The device is online (the worker needs a validated network), and on a device
        // WorkManager's start-up provider sets it up.
        online(context);
        AppStart.libraryManifests();
        // Builds the parameter JSON from the stub's APPSITE.properties, with every value a string.
        // It then overrides "host" so requests go to this test's port.
        JSONObject parameters = new JSONObject();
        Properties site = new Properties();
        try (Reader in = Files.newBufferedReader(data.resolve("parameters/APPSITE.properties"), StandardCharsets.UTF_8)) {
            site.load(in);
        }
        for (String key : site.stringPropertyNames()) {
            parameters.put(key, site.getProperty(key));
        }
        parameters.put("host", "localhost:" + port);
        ResourceCache.Companion.loadParameters(parameters.toString());
        // Sets the session values here, because this test has no AppController start to set them.
        SessionState.setDeviceId("8");
        ApiRequest.sender.setVersion("4.0");
        SessionState.setLanguage("GB");
        SessionState.setCountry("GB");

        // Only GLOBAL is raised to 2, while PARAMETER and LABEL stay at 1.
        String version = "PARAMETER=1|GLOBAL=2|LABEL=1";
        AppLaunchParams launch = new Gson().fromJson(
                "{\"siteParam\":{\"updateConfig\":\"true\",\"dynamicResourceType\":\"" + version + "\"}}", AppLaunchParams.class);
        DynamicResourcesManager.INSTANCE.checkForUpdate(launch, false, ok -> {
            done = ok;
            return Unit.INSTANCE;
        });
        waitFor(() -> done != null);

        // The callback must report true. The WorkManager entries for the worker's tag are the
        // assertion's message, so a failure shows the work state.
        assertEquals(String.valueOf(androidx.work.WorkManager.getInstance(context)
                .getWorkInfosByTag("DYNAMIC_RESOURCES_REQ_WORK").get()), Boolean.TRUE, done);
        String[] routes = new String[1];
        // The routes map the worker fetched must include the entry with code "CTS".
        ResourceCache.instance.fetch("airportRoutesMap", list -> { routes[0] = list; return Unit.INSTANCE; });
        assertTrue(routes[0].contains("\"code\":\"CTS\""));
        String[] stored = new String[1];
        // DataStore.read answers through a callback, so the value is polled until it arrives and
        // must then equal the whole version string.
        DataStore.Companion.read("DB_DYNAMIC_RESOURCE_VERSION", value -> { stored[0] = value; return Unit.INSTANCE; });
        waitFor(() -> stored[0] != null);
        assertEquals(version, stored[0]);
    }

    /**
     * From the app's start: the server's labels and parameters move on a version, with a changed
     * label (the More tab's title) and parameter (the tab bar's buttons); the start fetches them, and
     * the next start shows the new label and uses the new parameter.
     */
    @Test
    @Config(application = AppController.class)
    public void newerLabelsAndParametersAreFetchedAndUsedAtTheNextStart() throws Exception {
        // Copies only files, creating each one's parent directories, into a temporary copy the
        // test can edit.
        Path data = Files.createTempDirectory("stubdata");
        try (java.util.stream.Stream<Path> files = Files.walk(StubServer.findData())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!Files.isDirectory(file)) {
                    Path target = data.resolve(StubServer.findData().relativize(file).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
            }
        }
        set(data.resolve("sites/APPSITE.properties"), "resourceVersion.LABEL", "3");
        set(data.resolve("sites/APPSITE.properties"), "resourceVersion.PARAMETER", "3");
        set(data.resolve("labels/GB.properties"), "tx_merciapps_more", "More options");
        // Reads customButtons from the copy so that only its Home label becomes Start and the rest
        // is written back unchanged.
        Properties parameters = new Properties();
        try (Reader in = Files.newBufferedReader(data.resolve("parameters/APPSITE.properties"), StandardCharsets.UTF_8)) {
            parameters.load(in);
        }
        set(data.resolve("parameters/APPSITE.properties"), "customButtons",
                parameters.getProperty("customButtons").replace("\"label\": \"Home\"", "\"label\": \"Start\""));
        StubServer.start(StubServer.DEFAULT_PORT, data);
        online(RuntimeEnvironment.getApplication());

        // The first start fetches the newer labels and parameters. The stored version is polled
        // until both read 3, with GLOBAL still at 2.
        AppStart.toMainScreen();
        String[] stored = new String[1];
        waitFor(() -> {
            // Each poll issues a fresh read, because one read's callback reports the value only as
            // it was at that time.
            DataStore.Companion.read("DB_DYNAMIC_RESOURCE_VERSION", value -> { stored[0] = value; return Unit.INSTANCE; });
            return "PARAMETER=3|GLOBAL=2|LABEL=3".equals(stored[0]);
        });
        assertEquals("PARAMETER=3|GLOBAL=2|LABEL=3", stored[0]);

        // A second start uses the fetched resources: the first bottom-bar item is titled "Start",
        // and the More tab is looked up under its new title "More options".
        MainActivity main = AppStart.toMainScreen();
        BottomNavigationView bar = AppStart.find(main.getWindow().getDecorView(), BottomNavigationView.class);
        assertEquals("Start", bar.getMenu().getItem(0).getTitle().toString());
        AppStart.tab(main, "More options");
    }

    /** The device is online with a validated network, which the worker's constraint needs. */
    private static void online(Context context) {
        // Sets the capabilities on the current active network through Robolectric's shadows.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Changes one key by loading the whole file and storing it back. Properties.store escapes
     * values in the form load reads, so the other keys keep their values.
     */
    private static void set(Path file, String key, String value) throws java.io.IOException {
        Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        properties.setProperty(key, value);
        try (java.io.Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            properties.store(out, null);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30,000 ms, running the main looper's pending tasks and sleeping 20 ms
        // between checks. On timeout it returns quietly, and the assertion after it reports the
        // failure.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
