/*
 * Implements Routable for a route segment with the stored context. Push and segment change both
 * pass the target identifier to a new Router's createRoute. A pop logs the identifier and then
 * passes it to a new Router's handleBack. Routers are created per call, so the only state held
 * here is the context.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

public final class ScreenNavigator implements Routable {
    private final Context context;

    public ScreenNavigator(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * The message is passed to Timber.d before handleBack runs, so it is issued even if handleBack
     * throws.
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
        new Router().handleBack(routeElementIdentifier);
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
        // Only to is passed on, and from matters only for its null check. A change from any
        // segment to MainActivity gives the same result as a push of MainActivity.
        return new Router().createRoute(this.context, to);
    }
}
