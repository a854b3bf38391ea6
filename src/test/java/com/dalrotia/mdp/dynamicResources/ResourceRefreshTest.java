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
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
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
 * it, and the new version is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceRefreshTest {
    private Boolean done;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void newerGlobalVersionIsFetchedByTheWorkerAndKept() throws Exception {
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
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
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
        SessionState.setDeviceId("8");
        ApiRequest.sender.setVersion("4.0");
        SessionState.setSessionToken("GB");
        SessionState.setUserId("GB");

        String version = "PARAMETER=1|GLOBAL=2|LABEL=1";
        AppLaunchParams launch = new Gson().fromJson(
                "{\"siteParam\":{\"updateConfig\":\"true\",\"dynamicResourceType\":\"" + version + "\"}}", AppLaunchParams.class);
        DynamicResourcesManager.INSTANCE.checkForUpdate(launch, false, ok -> {
            done = ok;
            return Unit.INSTANCE;
        });
        waitFor(() -> done != null);

        assertEquals(String.valueOf(androidx.work.WorkManager.getInstance(context)
                .getWorkInfosByTag("DYNAMIC_RESOURCES_REQ_WORK").get()), Boolean.TRUE, done);
        String[] routes = new String[1];
        ResourceCache.instance.fetch("airportRoutesMap", list -> { routes[0] = list; return Unit.INSTANCE; });
        assertTrue(routes[0].contains("\"code\":\"CTS\""));
        String[] stored = new String[1];
        DataStore.Companion.read("DB_DYNAMIC_RESOURCE_VERSION", value -> { stored[0] = value; return Unit.INSTANCE; });
        waitFor(() -> stored[0] != null);
        assertEquals(version, stored[0]);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
