package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.launch.ViewIds;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import i.c.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Settings page with the bundled app data: its labels, language, switches and versions are
 * shown; turning the reminders switch off is stored; the cookie row opens the cookie page on top
 * of the settings route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFragmentTest {

    @Test
    public void settingsPageShowsStoresAndOpensCookiePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);
        SessionState.sessionToken = "GB";
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.navigate(Arrays.asList("LaunchActivity", "MainActivity", "SettingFragment"));

        SettingsFragment fragment = SettingsFragment.Companion.newInstance(null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        View view = fragment.requireView();

        assertEquals("Settings", fragment.pageHeader.getPageHeaderText().getText().toString());
        assertEquals("English", ((TextView) view.findViewById(ViewIds.languageValue)).getText().toString());
        assertEquals(Build.VERSION.RELEASE, ((TextView) view.findViewById(ViewIds.osVersionValue)).getText().toString());
        Switch reminders = view.findViewById(ViewIds.remindersToggleSwitch);
        assertTrue(reminders.isChecked());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.calendarToggleLayout).getVisibility());

        reminders.setChecked(false);
        assertFalse(AppPreferences.Companion.getInstance().getBoolean("pref_local_notification", true));

        view.findViewById(ViewIds.cookieContainer).performClick();
        List<String> stack = Navigator.getStack();
        assertEquals("CookiePreferenceActivity", stack.get(stack.size() - 1));
        assertEquals("SettingFragment", stack.get(stack.size() - 2));
    }
}
