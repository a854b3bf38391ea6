/*
 * Implements Routable for a route segment with the stored context. A push and a segment change
 * both ask a new Router's createRoute to build the route for the target identifier, so a change to
 * X yields the same kind of Routable as a push of X. A new Router is made per call, and nothing
 * besides the context is kept between calls.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

public final class PopLoggingNavigator2 implements Routable {
    private final Context context;

    public PopLoggingNavigator2(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Passes the message to Timber.d and stops there; unlike ScreenNavigator, it never calls
     * Router.handleBack.
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // The returned Routable is the one the router library uses for the next deeper segment.
        return new Router().createRoute(this.context, routeElementIdentifier);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // Only to reaches createRoute. For example, changing from Search to MainActivity behaves
        // exactly like pushing MainActivity.
        return new Router().createRoute(this.context, to);
    }
}
