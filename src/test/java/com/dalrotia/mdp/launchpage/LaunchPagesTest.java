package com.dalrotia.mdp.launchpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import app.cache.bridge.SessionState;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.startup.AppInitializer;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity;
import com.dalrotia.mercimdp.activities.LaunchActivity;
import i.c.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Subscription;
import org.rekotlinrouter.Routable;
import org.rekotlinrouter.Router;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * First start: the launch reaches the country/language page (hosted here as Router.showLaunchFragment
 * does, until Router.kt compiles), and the cookie page that LaunchActivity opens next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchPagesTest {
    private final List<String> pushed = new ArrayList<>();

    private final class Screen implements Routable {
        @Override
        public Routable pushRouteSegment(String id, boolean animated, Function0<Unit> done) {
            pushed.add(id);
            return this;
        }

        @Override
        public void popRouteSegment(String id, boolean animated, Function0<Unit> done) {
        }

        @Override
        public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> done) {
            pushed.add(to);
            return this;
        }
    }

    private ActivityController<LaunchActivity> launch;

    @Before
    public void startToLaunchPage() throws InterruptedException {
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        new Router<AppState>(AppStoreKt.getAppStore(), new Screen(),
                (Subscription<AppState> s) -> s.select(AppState::getNavigationState));
        SessionState.setDeviceId("8");
        AppInitializer.Companion.getInstance().initialize(RuntimeEnvironment.getApplication());
        launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 400 && !pushed.contains("LaunchPageScreen"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    private static Intent picked(String value) {
        return new Intent().putExtra("airport", value);
    }

    @Test
    public void countryAndLanguageChosenAndConfirmed() {
        assertEquals("LaunchPageScreen", pushed.get(pushed.size() - 1));
        int[] confirmed = {0};
        CountryLanguageFragment page = CountryLanguageFragment.Companion.newInstance(() -> Unit.INSTANCE,
                () -> { confirmed[0]++; return Unit.INSTANCE; });
        launch.get().getSupportFragmentManager().beginTransaction()
                .replace(app.resource.ids.R.id.containerLaunch, page).commitNow();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        assertFalse(prefs.getBoolean("isSelectionScreenShown", false));

        // What the pickers hand back: country (request 111), then language (112).
        page.onActivityResult(111, Activity.RESULT_OK, picked("FR#France"));
        page.onActivityResult(112, Activity.RESULT_OK, picked("GB#English"));
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("France", page.launchPage.getFieldSelectorCountry().getFieldSelectorText().getText().toString());
        assertEquals("English", page.launchPage.getFieldSelectorLanguage().getFieldSelectorText().getText().toString());

        page.launchPage.getConfirmButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FR", prefs.getString("COUNTRY_SITE", null));
        assertEquals("GB", prefs.getString("LANGUAGE", null));
        assertTrue(prefs.getBoolean("isSelectionScreenShown", false));
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void cookiePageStoresTheChoices() {
        ActivityController<CookiePreferenceActivity> cookies = Robolectric.buildActivity(CookiePreferenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CookiePreferenceActivity.class)).setup();
        CookiePreferenceActivity page = cookies.get();
        // enableCookiePreference1 is "true|REQUIRED": on and fixed; the others are the user's.
        assertTrue(page.getCookieOne().getToggleSwitch().isChecked());
        assertFalse(page.getCookieOne().getToggleSwitch().isClickable());
        page.getCookieTwo().getToggleSwitch().setChecked(true);
        page.getCookieThree().getToggleSwitch().setChecked(false);
        long before = System.currentTimeMillis();

        page.getAcceptCookies().performClick();
        SharedPreferences prefs = AppPreferences.Companion.getSharedPreferences();
        assertTrue(prefs.getBoolean("COOKIE_ONE_TOGGLE_STATE", false));
        assertTrue(prefs.getBoolean("COOKIE_TWO_TOGGLE_STATE", false));
        assertFalse(prefs.getBoolean("COOKIE_THREE_TOGGLE_STATE", true));
        // The review falls due enableCookiePreferenceReview (180) days later.
        assertTrue(prefs.getLong("COOKIE_PREFERENCE_INTERVAL", 0) >= before + 180L * 86_400_000L);
        assertTrue(page.isFinishing());
    }
}
