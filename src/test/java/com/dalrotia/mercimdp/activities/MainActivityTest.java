package com.dalrotia.mercimdp.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.cache.bridge.SessionState;
import app.resources.cache.ResourceCache;
import app.startup.AppInitializer;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import i.c.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Main shell: MainActivity builds its bottom tabs from the "customButtons" configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Test
    public void sixConfiguredButtonsGiveFourTabsAndMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        SessionState.setDeviceId("8");
        AppInitializer.Companion.getInstance().initialize(app);
        String appData;
        try (InputStream in = app.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Menu tabs = findBottomNavigation(main.getWindow().getDecorView()).getMenu();
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("Flight Status", tabs.getItem(3).getTitle().toString());
        assertEquals(ResourceCache.instance.getLabel("tx_merciapps_more"), tabs.getItem(4).getTitle().toString());
    }

    private static BottomNavigationView findBottomNavigation(android.view.View view) {
        if (view instanceof BottomNavigationView) {
            return (BottomNavigationView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomNavigationView found = findBottomNavigation(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
