package org.rekotlinrouter;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.rekotlin.StateType;
import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

/**
 * Stand-in for ReKotlin-Router's Router (ReKotlin-Router is not served). It subscribes to the
 * navigation state and, for each new route, compares it with the last one: the segments of the
 * old route below the first difference are popped (deepest first) from the routable that owns
 * them, the segment at the first difference is changed when both routes have one there (popped or
 * pushed otherwise), and the remaining segments of the new route are pushed, each on the routable
 * its parent returned. The routables are called on the main thread.
 */
public class Router<S extends StateType> implements StoreSubscriber<NavigationState> {
    private final List<Routable> routables = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> previousRoute = new ArrayList<>();

    public Router(Store<S> store, Routable rootRoutable,
                  Function1<? super Subscription<S>, ? extends Subscription<NavigationState>> stateTransform) {
        routables.add(rootRoutable);
        store.subscribe(this, stateTransform);
    }

    @Override
    public void newState(NavigationState state) {
        final List<String> newRoute = new ArrayList<>(state.getRoute());
        final List<String> oldRoute = previousRoute;
        if (oldRoute.equals(newRoute)) {
            return;
        }
        previousRoute = newRoute;
        final boolean animated = state.getChangeRouteAnimated();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            route(oldRoute, newRoute, animated);
        } else {
            mainHandler.post(() -> route(oldRoute, newRoute, animated));
        }
    }

    private void route(List<String> oldRoute, List<String> newRoute, boolean animated) {
        Function0<Unit> done = () -> Unit.INSTANCE;
        int common = 0;
        while (common < oldRoute.size() && common < newRoute.size()
                && oldRoute.get(common).equals(newRoute.get(common))) {
            common++;
        }
        // Segment i is owned by routables.get(i); its own routable is routables.get(i + 1).
        int index = oldRoute.size() - 1;
        while (index > common) {
            routables.get(index).popRouteSegment(oldRoute.get(index), animated, done);
            dropFrom(index + 1);
            index--;
        }
        if (common < oldRoute.size() && common < newRoute.size()) {
            Routable next = routables.get(common).changeRouteSegment(oldRoute.get(common), newRoute.get(common), animated, done);
            dropFrom(common + 1);
            routables.add(next);
            index = common;
        } else if (common < oldRoute.size()) {
            routables.get(common).popRouteSegment(oldRoute.get(common), animated, done);
            dropFrom(common + 1);
            index = common - 1;
        }
        while (index < newRoute.size() - 1) {
            index++;
            Routable next = routables.get(index).pushRouteSegment(newRoute.get(index), animated, done);
            dropFrom(index + 1);
            routables.add(next);
        }
    }

    private void dropFrom(int position) {
        while (routables.size() > position) {
            routables.remove(routables.size() - 1);
        }
    }
}
