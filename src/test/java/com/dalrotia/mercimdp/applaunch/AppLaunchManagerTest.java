package com.dalrotia.mercimdp.applaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.cache.bridge.SessionState;
import app.core.api.RequestQueue;
import app.core.cache.DatabaseRegistry;
import app.core.network.ApiRequest;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import stubserver.StubServer;

/**
 * App-launch configuration from the stub server's MAppLaunch: store link, upgrade texts and static
 * skin stored, and the forced-upgrade decision (UpgradeChecker) handed to the registered callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLaunchManagerTest {
    private Boolean forced;

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void storesTheLaunchConfigurationAndNeedsNoUpgradeAtTheServersVersion() throws Exception {
        Path data = StubServer.findData();
        launch(data);

        Properties site = load(data.resolve("sites/APPSITE.properties"));
        Properties labels = load(data.resolve("labels/GB.properties"));
        SharedPreferences prefs = AppPreferences.Companion.sharedPreferences();
        assertEquals(site.getProperty("launch.siteAndroidStoreLink"), prefs.getString("SITE_ANDROID_STORE_LINK", null));
        assertEquals(labels.getProperty("tx_merciapps_upgrade_forced"), prefs.getString("FORCE_UPGRADE_TEXT", null));
        assertEquals(labels.getProperty("tx_merciapps_upgrade_required"), prefs.getString("FORCE_UPGRADE_REQUIRED_TEXT", null));
        assertEquals(site.getProperty("baseParam.staticSkin"), prefs.getString("PARAM_STATIC_SKIN", null));
        assertEquals(site.getProperty("launch.androidAppVersion"), AppLaunchManager.instance.getAppLaunchParams().getSiteParam().getAndroidAppVersion());
        assertFalse(forced);
    }

    @Test
    public void forcesTheUpgradeWhenTheServerRequiresANewerVersion() throws Exception {
        // The same site data, with a newer app version that the server forces.
        Path data = Files.createTempDirectory("stubdata");
        copy(StubServer.findData(), data);
        Properties site = load(data.resolve("sites/APPSITE.properties"));
        site.setProperty("launch.androidAppVersion", "9");
        site.setProperty("launch.enableForceUpgradeAndroid", "true");
        try (Writer out = Files.newBufferedWriter(data.resolve("sites/APPSITE.properties"), StandardCharsets.UTF_8)) {
            site.store(out, null);
        }
        launch(data);

        assertTrue(forced);
    }

    /** Starts the stub server on the data, points the site parameters at it and runs initForceUpgrade. */
    private void launch(Path data) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StubServer.start(port, data);
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.Companion.initialize(context);
        RequestQueue.INSTANCE.initialize(context);
        // The launch reply asks for a resource-version check, which reads the key/value store.
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        // A newer resource version is fetched by a WorkManager job; the host sets WorkManager up
        // (on a device its start-up provider does).
        try {
            androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // set up by the test before
        }
        JSONObject parameters = new JSONObject();
        Properties siteParameters = load(data.resolve("parameters/APPSITE.properties"));
        for (String key : siteParameters.stringPropertyNames()) {
            parameters.put(key, siteParameters.getProperty(key));
        }
        parameters.put("host", "localhost:" + port);
        ResourceCache.Companion.loadParameters(parameters.toString());
        // As AppController/AppInitializer set them: version code 8, version name 4.0, language, country.
        SessionState.setDeviceId("8");
        ApiRequest.sender.setVersion("4.0");
        SessionState.setSessionToken("GB");
        SessionState.setUserId("GB");
        AppLaunchManager.instance.setInitialized(false);

        AppLaunchManager.instance.initForceUpgrade(new WeakReference<>(context), upgrade -> {
            forced = upgrade;
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 15000;
        while (forced == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no launch result", forced);
    }

    private static Properties load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        return properties;
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
    }
}
