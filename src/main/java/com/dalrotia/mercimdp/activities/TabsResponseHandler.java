/*
 * Turns a tab list response into the bottom bar. It parses the response text as a JSON array of
 * buttons, splits them into top and overflow groups by the activity's page limit, gives every
 * button to the bottom navigation view and reports the first button's flow type. Overflow buttons
 * are also dispatched to the store as a TabsUpdatedEvent, and a TabClickListener is attached so
 * that later presses go through it.
 */
package com.dalrotia.mercimdp.activities;

import app.store.AppStoreKt;
import app.flow.button.CustomButton;
import app.mobile.core.ui.redux.action.TabsUpdatedEvent;
import app.mobile.core.ui.util.json.BoardingPassJsonParser;
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent;
import com.dalrotia.mercimdp.ViewIds;

import java.util.List;

import org.json.JSONArray;

final class TabsResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MainActivity activity;
    final kotlin.jvm.functions.Function1 callback;

    @Override
    public Object invoke(Object o) {
        this.handleTabsResponse(o);
        return kotlin.Unit.INSTANCE;
    }

    public void handleTabsResponse(Object response) {
        try {
            // A null response does nothing, not even the callback.
            if (response != null) {
                List customButtons = BoardingPassJsonParser.Companion.parse(new JSONArray(response.toString()));
                // With page limit L this keeps the buttons from index L-1 on. For L = 5, seven
                // buttons give three, five buttons give one and four or fewer give none. L must be
                // at least 1, because drop rejects a negative count.
                MainActivity.setMoreButtons(this.activity, kotlin.collections.CollectionsKt.drop(customButtons, MainActivity.getPageLimit(this.activity) - 1));
                // With more than L buttons, the first L-1 become top buttons and the rest are
                // dispatched; for L = 5 and seven buttons, that is indices 4 to 6.
                if (customButtons.size() > MainActivity.getPageLimit(this.activity)) {
                    AppStoreKt.getAppStore().dispatch(new TabsUpdatedEvent(kotlin.collections.CollectionsKt.drop(customButtons, MainActivity.getPageLimit(this.activity) - 1)));
                    MainActivity.setTopButtons(this.activity, customButtons.subList(0, MainActivity.getPageLimit(this.activity) - 1));
                } else if (customButtons.size() == MainActivity.getPageLimit(this.activity)) {
                    AppStoreKt.getAppStore().dispatch(new TabsUpdatedEvent(kotlin.collections.CollectionsKt.drop(customButtons, MainActivity.getPageLimit(this.activity))));
                    MainActivity.setTopButtons(this.activity, customButtons.subList(0, MainActivity.getPageLimit(this.activity)));
                }

                // Kotlin default-argument form of the call.
                ((BottomNavigationComponent) this.activity.getCachedView(ViewIds.bottomBar)).setCustomButtons(customButtons, null);
                ((BottomNavigationComponent) this.activity.getCachedView(ViewIds.bottomBar)).setBottomTabListener(new TabClickListener(this));
                // The callback is optional and runs only when at least one button was parsed.
                if (!customButtons.isEmpty() && this.callback != null) {
                    this.callback.invoke(((CustomButton) customButtons.get(0)).getFlowType());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    TabsResponseHandler(MainActivity activity, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.activity = activity;
        this.callback = callback;
    }

    // Rethrows checked exceptions (such as from JSONArray) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast do nothing, so the original throwable leaves unchanged, and the
        // RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }
}
