package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

/**
 * Keeps the context handed in at construction; popRouteSegment is the method that returns
 * normally.
 */
public final class StubPopNavigator implements Routable {
    private final Context context;

    /**
     * The null check runs before the field is set, so an instance never holds a null context.
     */
    public StubPopNavigator(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override // org.rekotlinrouter.Routable
    public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    @Override // org.rekotlinrouter.Routable
    public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    /**
     * Both parameters are checked before the message is built. A null identifier fails here,
     * naming the parameter, and never reaches Timber.d. The message reads, for example, "Popping
     * MainActivity".
     */
    @Override // org.rekotlinrouter.Routable
    public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
    }
}
