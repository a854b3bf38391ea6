/*
 * Runs launch as the app starts it. The first-start test builds LaunchActivity from the package's
 * launcher intent and waits for the country/language fragment. It feeds that fragment the picker
 * results and confirms, then builds the cookie page from the intent the app started, accepts it
 * and expects the main screen to start next. The later-start test uses AppStart.toMainScreen and
 * checks the navigator's page and stack. countryPage and awaitStarted are the lookups both steps
 * need between screens.
 */
package com.dalrotia.mercimdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import com.dalrotia.mdp.launchpage.CountryLanguageFragment;
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch, from the app's start: the splash loads the bundled app data; a first start goes through
 * the country/language page and the cookie page to the main screen; a later start goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Starts the stub server around each test for the requests made during launch.
     */
    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void firstStartGoesThroughTheCountryAndCookiePagesToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent the system uses to start the app from its launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        CountryLanguageFragment[] page = new CountryLanguageFragment[1];
        // Waits for both the fragment and its launchPage view, since the splash adds the fragment
        // only after loading the app data.
        AppStart.await(() -> (page[0] = countryPage(launch)) != null && page[0].launchPage != null);
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        // The splash stored the bundled app data and loaded it into ResourceCache.
        assertTrue(prefs.getBoolean("DB_DATA_IS_PRESENT", false));
        // ResourceCache answers as a string, so the parameter is compared with "true".
        assertEquals("true", ResourceCache.Companion.getValue("showCountrySelection"));
        assertEquals("LaunchPageScreen", Navigator.currentPage());

        // What the pickers hand back: country (request 111), then language (112).
        page[0].onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#France"));
        page[0].onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "GB#English"));
        // The language label updates after posted work, so the test polls until it reads English.
        AppStart.await(() -> "English".equals(page[0].launchPage.getFieldSelectorLanguage().getFieldSelectorText().getText().toString()));
        assertEquals("France", page[0].launchPage.getFieldSelectorCountry().getFieldSelectorText().getText().toString());
        page[0].launchPage.getConfirmButton().performClick();
        // Confirming stores the country and language codes and starts the next screen.
        Intent next = awaitStarted(app);
        assertEquals("FR", prefs.getString("COUNTRY_SITE", null));
        assertEquals("GB", prefs.getString("LANGUAGE", null));
        assertTrue(prefs.getBoolean("isSelectionScreenShown", false));

        // The cookie page: enableCookiePreference1 is "true|REQUIRED", on and fixed.
        assertEquals(CookiePreferenceActivity.class.getName(), next.getComponent().getClassName());
        // Builds the cookie page from the intent the app started, as Robolectric does not launch
        // it.
        CookiePreferenceActivity cookies = Robolectric.buildActivity(CookiePreferenceActivity.class, next).setup().get();
        assertTrue(cookies.getCookieOne().getToggleSwitch().isChecked());
        // The first toggle is on and cannot be changed, matching its REQUIRED setting.
        assertFalse(cookies.getCookieOne().getToggleSwitch().isClickable());
        cookies.getCookieTwo().getToggleSwitch().setChecked(true);
        cookies.getCookieThree().getToggleSwitch().setChecked(false);
        // Lower bound for the review time written when the cookies are accepted.
        long before = System.currentTimeMillis();
        cookies.getAcceptCookies().performClick();
        assertTrue(prefs.getBoolean("COOKIE_TWO_TOGGLE_STATE", false));
        assertFalse(prefs.getBoolean("COOKIE_THREE_TOGGLE_STATE", true));
        // The review falls due enableCookiePreferenceReview (180) days later.
        assertTrue(prefs.getLong("COOKIE_PREFERENCE_INTERVAL", 0) >= before + 180L * 86_400_000L);
        // Accepting finishes the cookie page and starts MainActivity.
        assertTrue(cookies.isFinishing());
        assertEquals(MainActivity.class.getName(), awaitStarted(app).getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() throws Exception {
        // A start that has already made its selections, so launch goes straight to the main
        // screen.
        MainActivity main = AppStart.toMainScreen();
        assertNotNull(AppStart.shown(main));
        assertEquals("HomePageFragment", Navigator.currentPage());
        // The stack holds MainActivity but not the launch page, which shows the launch page was
        // skipped.
        assertTrue(Navigator.getStack().contains("MainActivity"));
        assertFalse(Navigator.getStack().contains("LaunchPageScreen"));
    }

    /**
     * Returns the first CountryLanguageFragment among the activity's fragments, or null until the
     * splash has added it.
     */
    private static CountryLanguageFragment countryPage(LaunchActivity launch) {
        for (androidx.fragment.app.Fragment fragment : launch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CountryLanguageFragment) {
                return (CountryLanguageFragment) fragment;
            }
        }
        return null;
    }

    private static Intent awaitStarted(Application app) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Polls the app's recorded starts and returns the first one that appears.
        AppStart.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
