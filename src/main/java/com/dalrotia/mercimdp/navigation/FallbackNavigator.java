/*
 * Implements ReKotlinRouter's Routable for one route segment using the stored context. A push asks
 * a new Router to build the route for the pushed identifier. A segment change returns a
 * SilentPopNavigator for the same context. A pop logs the identifier and passes it to a new
 * Router's handleBack. A fresh Router is made for each call, so this class holds no state beyond
 * the context. The Routable that push and change return is the one the router library uses for the
 * next deeper segment.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

public final class FallbackNavigator implements Routable {
    private final Context context;

    public FallbackNavigator(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override // org.rekotlinrouter.Routable
    public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // Past the null checks, from and to play no part, so every change yields a
        // SilentPopNavigator whatever its target is.
        return new SilentPopNavigator(this.context);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        return new Router().createRoute(this.context, routeElementIdentifier);
    }

    /**
     * The message reaches Timber.d before handleBack runs, so it is issued even if handleBack throws.
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
        new Router().handleBack(routeElementIdentifier);
    }
}
