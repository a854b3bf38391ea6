package com.dalrotia.mercimdp.applaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;

import app.preferences.AppPreferences;
import app.res.alert.AlertDialogFragment;
import app.run.AppStart;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * App-launch configuration, from the app's start: the main screen asks the stub server's
 * MAppLaunch; the store link, upgrade texts and static skin are stored, and when the server forces
 * a newer version the prompt blocks the app: upgrade opens the store link, close leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchManagerTest {

    /** Each test is a new process: the launch manager keeps its state in statics. */
    @Before
    public void newProcess() {
        AppLaunchManager.instance.setInitialized(false);
    }

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void storesTheLaunchConfigurationAndNeedsNoUpgradeAtTheServersVersion() throws Exception {
        // The server forces its version, which is the app's own.
        Path data = forcedSite(null);
        MainActivity main = AppStart.toMainScreen();
        SharedPreferences prefs = AppPreferences.Companion.sharedPreferences();
        AppStart.await(() -> prefs.contains("FORCE_UPGRADE_TEXT"));

        Properties site = load(data.resolve("sites/APPSITE.properties"));
        Properties labels = load(data.resolve("labels/GB.properties"));
        assertEquals(site.getProperty("launch.siteAndroidStoreLink"), prefs.getString("SITE_ANDROID_STORE_LINK", null));
        assertEquals(labels.getProperty("tx_merciapps_upgrade_forced"), prefs.getString("FORCE_UPGRADE_TEXT", null));
        assertEquals(labels.getProperty("tx_merciapps_upgrade_required"), prefs.getString("FORCE_UPGRADE_REQUIRED_TEXT", null));
        assertEquals(site.getProperty("baseParam.staticSkin"), prefs.getString("PARAM_STATIC_SKIN", null));
        assertEquals(site.getProperty("launch.androidAppVersion"), AppLaunchManager.instance.getAppLaunchParams().getSiteParam().getAndroidAppVersion());
        AppStart.shown(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FORCE_UPGRADE"));
    }

    @Test
    public void aForcedUpgradeBlocksTheAppUntilUpgradeOrClose() throws Exception {
        // The same site data, with a newer app version that the server forces.
        Path data = forcedSite("9");
        Properties site = load(data.resolve("sites/APPSITE.properties"));
        MainActivity main = AppStart.toMainScreen();
        AlertDialogFragment[] prompt = new AlertDialogFragment[1];
        AppStart.await(() -> (prompt[0] = (AlertDialogFragment) main.getSupportFragmentManager().findFragmentByTag("FORCE_UPGRADE")) != null
                && prompt[0].getView() != null);
        Properties labels = load(data.resolve("labels/GB.properties"));
        assertEquals(labels.getProperty("tx_merciapps_upgrade_forced"), prompt[0].getMessageView().getText().toString());

        prompt[0].getPrimaryButton().performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(site.getProperty("launch.siteAndroidStoreLink"), store.getDataString());

        prompt[0].getSecondaryButton().performClick();
        assertTrue(main.isFinishing());
    }

    /** The stub server on a copy of the site's data that forces the app version, set to the given one (null: the site's own). */
    private static Path forcedSite(String version) throws IOException {
        Path data = Files.createTempDirectory("stubdata");
        copy(StubServer.findData(), data);
        Properties site = load(data.resolve("sites/APPSITE.properties"));
        if (version != null) {
            site.setProperty("launch.androidAppVersion", version);
        }
        site.setProperty("launch.enableForceUpgradeAndroid", "true");
        try (Writer out = Files.newBufferedWriter(data.resolve("sites/APPSITE.properties"), StandardCharsets.UTF_8)) {
            site.store(out, null);
        }
        StubServer.start(StubServer.DEFAULT_PORT, data);
        return data;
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
