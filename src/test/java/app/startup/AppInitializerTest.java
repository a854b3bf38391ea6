package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.SharedPreferences;

import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import app.run.AppStart;
import app.store.AppStoreKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.StringStore;
import com.dalrotia.mercimdp.AppController;
import com.dalrotia.mercimdp.activities.MainActivity;
import ui.style.StyleKit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Process start: Robolectric creates the manifest's AppController, whose onCreate builds the store
 * and runs AppInitializer.initialize to its end, no step skipped by an exception; and the instance
 * id that start makes is renewed when the app comes back after a long pause.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void processStartRunsEveryStepToTheEnd() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertNotNull(AppStoreKt.getAppStore());
        // The app-wide profile manager is made at start, so its readers no longer throw.
        assertNotNull(AppInitializer.getInstance().getLoginService());
        // Locale: the bundled GB app data decides the language; the country site defaults to IN.
        assertEquals("GB", SessionState.getLanguage());
        assertEquals("IN", SessionState.getCountry());
        // Themes from colors.json and fonts.json.
        assertFalse(StyleKit.INSTANCE.getColors("toastMsgBg").isEmpty());
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        // Encryption config written back from www/config.properties; then the install and instance ids.
        assertTrue(prefs.contains("ENC"));
        assertFalse(prefs.getString("install_id", "").isEmpty());
        assertTrue(StringStore.getSecondary().startsWith(prefs.getString("install_id", "") + "_"));
    }

    @Test
    public void instanceIdIsRenewedOnlyAfterTheSessionExpiryPause() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        Instrumentation instrumentation = new Instrumentation();
        String first = StringStore.getSecondary();

        // A short trip to the background keeps the id.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        assertEquals(first, StringStore.getSecondary());

        // Back after a pause longer than sessionExpiryInterval: a new id from the same install id.
        instrumentation.callActivityOnPause(main);
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        prefs.edit().putLong("session_pause_timestamp", prefs.getLong("session_pause_timestamp", 0) - 901_000L).commit();
        instrumentation.callActivityOnResume(main);
        assertNotEquals(first, StringStore.getSecondary());
        assertTrue(StringStore.getSecondary().startsWith(prefs.getString("install_id", "") + "_"));
        assertEquals(StringStore.getSecondary(), prefs.getString("instance_id", ""));
    }
}
