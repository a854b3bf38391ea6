/*
 * Implements Routable with the stored context, creating a fresh Router for each push and pop. A
 * push asks createRoute to build the route for the identifier, and a pop logs the identifier and
 * then calls handleBack. A segment change runs its null checks and then throws Kotlin's
 * NotImplementedError rather than returning a Routable.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

public final class ScreenRouteNavigatorE implements Routable {
    private final Context context;

    public ScreenRouteNavigatorE(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override // org.rekotlinrouter.Routable
    public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // The message is fixed text. NotImplementedError is an Error subclass, so it is not caught
        // by catch blocks for Exception.
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // The Routable that createRoute builds for the identifier is returned, and the router
        // library uses it for the next deeper segment.
        return new Router().createRoute(this.context, routeElementIdentifier);
    }

    /**
     * Timber.d receives the message before handleBack runs, so it is issued even when handleBack
     * throws. For example, "Popping MainActivity".
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
        new Router().handleBack(routeElementIdentifier);
    }
}
