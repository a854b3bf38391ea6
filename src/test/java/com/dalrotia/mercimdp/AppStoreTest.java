/*
 * Builds the app store by hand with AppReducer and follows one dispatch after another through the
 * reducer into the state slices. A subscriber, given the navigation slice by
 * AppStateSubscriptionMapper, records each route it is handed. The order of steps matters: it
 * subscribes before the first dispatch and unsubscribes before the last, so the recorded list
 * shows exactly which dispatches reached it.
 */
package com.dalrotia.mercimdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.common.core.feature.redux.actions.MessageEvent;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.state.model.AppState;
import app.store.AppStoreKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;
import org.rekotlinrouter.NavigationState;
import org.rekotlinrouter.SetRouteAction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An action dispatched to the app store goes through AppReducer to the slices, and subscribers see it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStoreTest {

    @Test
    public void dispatchedActionReachesTheReducerAndTheSubscriberSeesTheNewSlice() {
        // The store as AppController builds it.
        AppStoreKt.setAppStore(new Store<AppState>(AppReducer.INSTANCE, null, null, false, 12, null));
        // Reads back the store just set, the same way app code reaches it.
        Store<AppState> store = AppStoreKt.getAppStore();
        final List<List<String>> routes = new ArrayList<>();
        // Copies each route, so a recorded entry keeps the route as it was at that call.
        StoreSubscriber<NavigationState> subscriber = state -> routes.add(new ArrayList<>(state.getRoute()));
        // The mapper picks the navigation slice out of AppState for this subscriber.
        store.subscribe(subscriber, AppStateSubscriptionMapper.INSTANCE);

        store.dispatch(new SetRouteAction(Arrays.asList("LaunchActivity", "MainActivity")));

        // The last recorded route must equal the dispatched one, which shows the subscriber was
        // called after the reducer ran.
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), routes.get(routes.size() - 1));
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), store.getState().getNavigationState().getRoute());

        // An app-wide event lands in the secondary-navigation slice for its own dispatch only.
        ActivityNavigationEvent event = new ActivityNavigationEvent("HomeFragment", "SEARCH_PAGE");
        store.dispatch(event);
        // The event's second argument becomes the secondary-navigation slice's type.
        assertEquals("SEARCH_PAGE", store.getState().getSecondaryNavigationState().getType());

        Map<String, String> payload = new HashMap<>();
        payload.put("title", "Sale");
        payload.put("cta-type", "internal-url");
        // MessageEvent takes its notification fields from the map: title, and cta-type as the CTA
        // type.
        store.dispatch(new MessageEvent(payload));
        // The slice is null again after a different action, so a navigation event only stays there
        // for the dispatch that carried it.
        assertNull(store.getState().getSecondaryNavigationState());
        assertEquals("Sale", store.getState().getPushNotificationState().getNotification().getTitle());
        assertEquals("internal-url", store.getState().getPushNotificationState().getNotification().getCtaType());

        // The route did not change, and after unsubscribing the subscriber hears nothing more.
        int seen = routes.size();
        // After this, a route change must add nothing to routes, so the size stays at seen.
        store.unsubscribe(subscriber);
        store.dispatch(new SetRouteAction(Arrays.asList("LaunchActivity")));
        assertEquals(seen, routes.size());
    }
}
