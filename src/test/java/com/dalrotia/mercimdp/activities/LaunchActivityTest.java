package com.dalrotia.mercimdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.bridge.SessionState;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.startup.AppInitializer;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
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
 * Launch: LaunchActivity shows the splash, which loads the bundled app data, then the launch goes
 * on to the country/language page (first start) or to the main screen (later start). The routes
 * are recorded at the router's root, where IdRouteNavigator goes once Router.kt compiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchActivityTest {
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

    @Before
    public void startProcess() {
        // What AppController.onCreate does before any screen: the store and its router, the
        // version code, AppInitializer.
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        new Router<AppState>(AppStoreKt.getAppStore(), new Screen(),
                (Subscription<AppState> s) -> s.select(AppState::getNavigationState));
        SessionState.setDeviceId("8");
        AppInitializer.Companion.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    private ActivityController<LaunchActivity> launchUntil(String screen) throws InterruptedException {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int i = 0; i < 400 && !pushed.contains(screen); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return launch;
    }

    @Test
    public void splashThenCountryPageOnFirstStartAndMainScreenLater() throws Exception {
        // First start: the splash stores the bundled app data and loads it into ResourceCache.
        ActivityController<LaunchActivity> first = launchUntil("LaunchPageScreen");
        assertEquals(Arrays.asList("LaunchActivity", "LaunchPageScreen"), Navigator.getStack());
        assertTrue(AppPreferences.Companion.getSharedPreferences().getBoolean("DB_DATA_IS_PRESENT", false));
        assertEquals("true", ResourceCache.Companion.getValue("showCountrySelection"));
        // The country page's confirm goes on through LaunchActivity.routeToNextScreen.
        assertEquals("StartMainActivityRef", Navigator.lookup("LaunchPageScreen").getParams().get("function").getClass().getSimpleName());
        first.pause().stop().destroy();

        // Later start: the page was shown and the cookie choices are still valid, so the splash
        // reads the stored data and the launch goes on to the main screen and finishes.
        AppPreferences.Companion.getSharedPreferences().edit()
                .putBoolean("isSelectionScreenShown", true)
                .putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + 86_400_000L)
                .commit();
        ActivityController<LaunchActivity> later = launchUntil("MainActivity");
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), Navigator.getStack());
        assertTrue(later.get().isFinishing());
    }
}
