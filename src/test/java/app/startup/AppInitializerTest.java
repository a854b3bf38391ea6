package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.StringStore;
import ui.style.StyleKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Process start as AppController.onCreate runs it (AppController itself waits for Router.kt):
 * AppInitializer.initialize runs every step to its end, none skipped by an exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    @Test
    public void initializeRunsEveryStepToTheEnd() {
        AppInitializer.Companion.getInstance().initialize(RuntimeEnvironment.getApplication());

        // The app-wide profile manager is made at start, so its readers no longer throw.
        assertNotNull(AppInitializer.getInstance().getLoginService());
        // Locale: the bundled GB app data decides the language; the country site defaults to IN.
        assertEquals("GB", SessionState.getSessionToken());
        assertEquals("IN", SessionState.getUserId());
        // Themes from colors.json and fonts.json.
        assertFalse(StyleKit.INSTANCE.getColors("toastMsgBg").isEmpty());
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        // Encryption config written back from www/config.properties; then the install and instance ids.
        assertTrue(prefs.contains("ENC"));
        assertFalse(prefs.getString("install_id", "").isEmpty());
        assertTrue(StringStore.getSecondary().contains("_"));
    }
}
