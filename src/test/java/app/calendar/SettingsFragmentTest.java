package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.bridge.SessionState;
import app.launch.ViewIds;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.run.AppStart;
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Settings page from the More tab's "Settings" row: its labels, language, switches and versions
 * are shown; turning the reminders switch off is stored; the cookie row opens the cookie page on top
 * of the settings route; the country and language pickers change the country and the language.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public final TestRule server = AppStart.server();

    /** The Settings page, opened from the More tab's "Settings" row. */
    private static SettingsFragment settings(MainActivity main) throws Exception {
        ViewGroup more = (ViewGroup) ((ScrollView) AppStart.tab(main, "More").getView()).getChildAt(0);
        for (int i = 0; i < more.getChildCount(); i++) {
            if ("Settings".equals(((TextView) more.getChildAt(i)).getText().toString())) more.getChildAt(i).performClick();
        }
        AppStart.await(() -> AppStart.shown(main) instanceof SettingsFragment);
        return (SettingsFragment) AppStart.shown(main);
    }

    /** Taps the row, then the picker's entry whose name starts with the typed text. */
    private static void pick(MainActivity main, View row, String tag, String typed) throws Exception {
        row.performClick();
        AppStart.await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AirportSearchDialog picker = (AirportSearchDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
        AirportSearchDialog.getAutoCompleteView(picker).getSearchBoxEditText().setText(typed);
        ShadowLooper.idleMainLooper();
        RecyclerView list = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void settingsPageShowsStoresAndOpensCookiePage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        SettingsFragment fragment = settings(main);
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
        android.content.Intent[] cookie = new android.content.Intent[1];
        AppStart.await(() -> (cookie[0] = AppStart.started(com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity.class)) != null);
        org.junit.Assert.assertNotNull(cookie[0]);
    }

    /**
     * The country row's picker changes the country site; the language row's picker changes the
     * language: its app data is loaded and the app is restarted in it, and the next start keeps it.
     */
    @Test
    public void countryAndLanguagePickersChangeTheCountryAndTheLanguage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        View view = settings(main).requireView();

        pick(main, view.findViewById(ViewIds.countrySelectorContainer), "COUNTRY_LANG_SELECTION", "Fra");
        assertEquals("France", ((TextView) view.findViewById(ViewIds.countryValue)).getText().toString());
        assertEquals("FR", AppPreferences.Companion.getInstance().getString("COUNTRY_SITE", null));
        assertEquals("FR", SessionState.getCountry());

        pick(main, view.findViewById(ViewIds.languageSelectorContainer), "SETTINGS_LANG_SELECTION", "日本");
        assertEquals("日本語", ((TextView) view.findViewById(ViewIds.languageValue)).getText().toString());
        assertEquals("JP", SessionState.getLanguage());
        assertFalse(AppPreferences.Companion.getInstance().getBoolean("DB_DATA_IS_PRESENT", true));

        // The restart ends the process (Runtime.exit, stopped here); the app, created again, starts in Japanese.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            AppStart.await(() -> false);
        } catch (SecurityException processEnd) {
            // The restart's Runtime.exit.
        } finally {
            System.setSecurityManager(null);
        }
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity restarted = AppStart.toMainScreen();
        assertEquals("JP", SessionState.getLanguage());
        assertNotNull(AppStart.tab(restarted, "その他"));
    }
}
