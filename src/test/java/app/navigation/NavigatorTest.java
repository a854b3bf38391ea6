/*
 * Checks that Navigator drives a Router through the app store's navigation state. A Router is
 * rooted at a recording Screen, and then the navigate overloads are called in turn. Each Screen
 * the Router pushes or changes to appends a line to the shared calls list. The final asserts
 * compare that list and Navigator's stack with the expected trace.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.rekotlin.Subscription;
import org.rekotlinrouter.NavigationState;
import org.rekotlinrouter.Routable;
import org.rekotlinrouter.Router;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Navigator routes through the app state's navigation slice: the Router pushes new screens on the
 * routable of their parent, changes a sibling in place, and pops on back; the Router reads the
 * request of each screen back with lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {
    /**
     * Shared by every Screen, since Screen is an inner class; the last assertion checks its exact
     * order.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records what the Router asks of it; each pushed screen gets its own routable. */
    private final class Screen implements Routable {
        private final String name;

        Screen(String name) {
            this.name = name;
        }

        @Override
        public Routable pushRouteSegment(String id, boolean animated, Function0<Unit> done) {
            // The request for the pushed id is looked up while the Router pushes, so one must
            // already be registered under that id. A push with no bundle param records null, as
            // every push in this test does.
            calls.add(name + " push " + id + " with " + Navigator.lookup(id).getParams().get("bundle"));
            // The returned Screen is the parent of the next segment, so a later push under it
            // names this id first, as in "LaunchActivity push MainActivity".
            return new Screen(id);
        }

        @Override
        public void popRouteSegment(String id, boolean animated, Function0<Unit> done) {
            calls.add(name + " pop " + id);
        }

        @Override
        public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> done) {
            calls.add(name + " change " + from + " to " + to);
            // Returning a Screen named after the new segment is why webView later shows
            // SearchPageFragment as its parent.
            return new Screen(to);
        }
    }

    @Test
    public void navigatingPushesTheRouteAndBackPopsIt() {
        // The store must be in place before the Router is built, because the Router is handed
        // getAppStore().
        AppStoreKt.setAppStore(new Store<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        new Router<AppState>(AppStoreKt.getAppStore(), new Screen("root"),
                (Subscription<AppState> s) -> s.select(AppState::getNavigationState));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();

        Navigator.navigate(Arrays.asList("LaunchActivity"));
        Navigator.navigate(Arrays.asList("LaunchActivity", "MainActivity"), activity);
        // route extends the current stack by one segment, as the recorded "MainActivity push
        // HomePageFragment" shows.
        Navigator.navigate(Navigator.route("HomePageFragment"), activity, null, null);
        WebViewRequest request = new WebViewRequest(new WeakReference<>(activity));
        request.getParams().put("bundle", "search arguments");
        // This route has the same depth as the stack and differs only in its last segment, so the
        // Router changes HomePageFragment to SearchPageFragment in place. Change records no
        // bundle, so the request's param shows up in no call.
        Navigator.navigate(Arrays.asList("LaunchActivity", "MainActivity", "SearchPageFragment"), request);
        Navigator.navigate(Navigator.route("webView"), activity);

        assertEquals(Arrays.asList("LaunchActivity", "MainActivity", "SearchPageFragment", "webView"), Navigator.getStack());
        assertEquals("webView", Navigator.currentPage());
        assertSame(activity, Navigator.lookup("SearchPageFragment").getActivityRef().get());

        // Each buildStack call here yields a route one segment shorter. The first call pops
        // webView and the second pops SearchPageFragment, leaving the two activities.
        Navigator.navigate(Navigator.buildStack(), activity);
        Navigator.navigate(Navigator.buildStack(), activity);

        assertEquals(Arrays.asList(
                "root push LaunchActivity with null",
                "LaunchActivity push MainActivity with null",
                "MainActivity push HomePageFragment with null",
                "MainActivity change HomePageFragment to SearchPageFragment",
                "SearchPageFragment push webView with null",
                "SearchPageFragment pop webView",
                "MainActivity pop SearchPageFragment"), calls);
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), Navigator.getStack());
    }
}
