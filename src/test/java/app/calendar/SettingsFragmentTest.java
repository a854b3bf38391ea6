package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import app.launch.ViewIds;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.run.AppStart;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Settings page from the More tab's "Settings" row: its labels, language, switches and versions
 * are shown; turning the reminders switch off is stored; the cookie row opens the cookie page on top
 * of the settings route.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void settingsPageShowsStoresAndOpensCookiePage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        ViewGroup more = (ViewGroup) ((ScrollView) AppStart.tab(main, "More").getView()).getChildAt(0);
        for (int i = 0; i < more.getChildCount(); i++) {
            if ("Settings".equals(((TextView) more.getChildAt(i)).getText().toString())) more.getChildAt(i).performClick();
        }
        AppStart.await(() -> AppStart.shown(main) instanceof SettingsFragment);
        SettingsFragment fragment = (SettingsFragment) AppStart.shown(main);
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
}
