package com.dalrotia.mercimdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import app.startup.AppInitializer;
import app.store.AppStoreKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.StringStore;
import ui.style.StyleKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Process start: Robolectric creates the manifest's AppController, whose onCreate runs AppInitializer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateRunsEveryStartUpStepToTheEnd() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertNotNull(AppStoreKt.getAppStore());
        // The app-wide profile manager is made during initialize; the event handler after it.
        assertNotNull(AppInitializer.getInstance().getLoginService());
        assertNotNull(app.getNavigationHandler());
        assertEquals("8", SessionState.getDeviceId());
        // Locale: the bundled GB app data decides the language; the country site defaults to IN.
        assertEquals("GB", SessionState.getSessionToken());
        assertEquals("IN", SessionState.getUserId());
        // Themes from colors.json / fonts.json.
        assertFalse(StyleKit.INSTANCE.getColors("toastMsgBg").isEmpty());
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        // Encryption config written back from www/config.properties; install and instance ids.
        assertTrue(prefs.contains("ENC"));
        assertFalse(prefs.getString("install_id", "").isEmpty());
        assertTrue(StringStore.getSecondary().contains("_"));
    }
}
