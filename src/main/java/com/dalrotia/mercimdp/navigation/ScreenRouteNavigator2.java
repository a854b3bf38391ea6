package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import i.d.e_2;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Each call creates its own Router; the only state this class keeps is the context.
 */
public final class ScreenRouteNavigator2 implements e_2 {
    private final Context context;

    /**
     * Rejects a null context before storing it, so the field is never null afterwards.
     */
    public ScreenRouteNavigator2(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override // i.d.e_2
    public e_2 a(String from, String to, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(to, "to");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    /**
     * The identifier goes to createRoute unchanged, together with the stored context.
     */
    @Override // i.d.e_2
    public e_2 b(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        return new Router().createRoute(this.context, routeElementIdentifier);
    }

    /**
     * Timber.d receives the message before handleBack runs, so the message goes out even when
     * handleBack throws. For example, "Popping MainActivity".
     */
    @Override // i.d.e_2
    public void a(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
        new Router().handleBack(routeElementIdentifier);
    }
}
