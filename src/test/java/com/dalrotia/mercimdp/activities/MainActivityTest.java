package com.dalrotia.mercimdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.boardingpass.fragment.BoardingPassFragment;
import app.calendar.SettingsFragment;
import app.flightstatus.ui.FlightStatusFragment;
import app.home.view.HomeFragment;
import app.navigation.Navigator;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.timetable.TimeTableFragment;
import com.dalrotia.mdp.more.page.MorePageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Main shell, from the app's start: MainActivity builds its bottom tabs from the "customButtons"
 * configuration; a tab shows its page in the container; the More tab lists the rest, and a page opened from it
 * goes on the back stack, so back returns to the list; the timetable and the boarding-pass list open
 * from their More buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void sixConfiguredButtonsGiveFourTabsAndMoreAndEachRouteShowsItsPage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        assertTrue(AppStart.shown(main) instanceof HomeFragment);

        BottomNavigationView bar = AppStart.find(main.getWindow().getDecorView(), BottomNavigationView.class);
        Menu tabs = bar.getMenu();
        assertEquals(5, tabs.size());
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("Flight Status", tabs.getItem(3).getTitle().toString());
        assertEquals(ResourceCache.instance.getLabel("tx_merciapps_more"), tabs.getItem(4).getTitle().toString());

        // The tab's button goes through ButtonActionHandler and the Router into the container.
        // The tabs share one item id: the tab is tapped as a user does.
        ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(3).performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof FlightStatusFragment);
        assertTrue(AppStart.shown(main) instanceof FlightStatusFragment);
        assertEquals("FlightInfoFragment", Navigator.currentPage());

        // More lists the buttons the bar left over; a button from it opens on the back stack,
        // and back returns to the list.
        ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(4).performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof MorePageFragment);
        ViewGroup list = (ViewGroup) ((ScrollView) AppStart.shown(main).getView()).getChildAt(0);
        assertEquals(6, list.getChildCount());
        assertEquals("Check-in", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Settings", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Baggage", ((TextView) list.getChildAt(5)).getText().toString());
        list.getChildAt(1).performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof SettingsFragment);
        assertTrue(AppStart.shown(main) instanceof SettingsFragment);
        assertEquals("SettingFragment", Navigator.currentPage());

        main.onBackPressed();
        AppStart.await(() -> AppStart.shown(main) instanceof MorePageFragment);
        assertTrue(AppStart.shown(main) instanceof MorePageFragment);
        assertEquals("MorePageFragment", Navigator.currentPage());

        // The timetable and the boarding-pass list open from their More buttons.
        moreRow(main, "Timetable").performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof TimeTableFragment);
        assertEquals("TimeTableFragment", Navigator.currentPage());
        main.onBackPressed();
        AppStart.await(() -> AppStart.shown(main) instanceof MorePageFragment);
        moreRow(main, "Boarding passes").performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof BoardingPassFragment);
        assertEquals("BoardingPassFragment", Navigator.currentPage());
    }

    /** Turning the device re-creates the screen and its More list, which the system builds anew (it threw). */
    @Test
    public void moreListIsRecreatedWithTheScreen() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        AppStart.tab(main, "More");
        main.recreate();
        ShadowLooper.idleMainLooper();
    }

    private static TextView moreRow(MainActivity main, String label) {
        ViewGroup list = (ViewGroup) ((ScrollView) AppStart.shown(main).getView()).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i)).getText().toString())) return (TextView) list.getChildAt(i);
        }
        throw new AssertionError("no More button " + label);
    }
}
