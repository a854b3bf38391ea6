package com.dalrotia.mdp.more.page;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.checkin.listener.StringCallback;
import app.flow.button.CustomButton;
import app.mobile.core.ui.redux.action.TabsUpdatedEvent;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import i.c.h_2;

/**
 * The More page lists the buttons the tab bar left over (TabsUpdatedEvent) and hands a tapped one
 * to the dispatcher the Router gave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MorePageFragmentTest {
    @Test
    public void listsTheRemainingButtonsAndDispatchesTheTappedOne() {
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        CustomButton settings = new CustomButton("Settings", 5, "SETTING", "5", null, null, 0, null);
        CustomButton timetable = new CustomButton("Timetable", 6, "TIMETABLE", "6", null, null, 0, null);
        AppStoreKt.getAppStore().b(new TabsUpdatedEvent(Arrays.asList(settings, timetable)));

        List<CustomButton> dispatched = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MorePageFragment.newInstance(new StringCallback() { }, button -> {
                    dispatched.add(button);
                    return Unit.INSTANCE;
                }))
                .commitNow();
        ShadowLooper.idleMainLooper();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertEquals("Settings", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Timetable", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(timetable), dispatched);
    }
}
