package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import i.d.e_2;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * push (b) and pop (the single-identifier a) use a new Router for each call; change still throws.
 */
public final class StubScreenNavigator implements e_2 {
    private final Context context;

    /**
     * The null check runs before the field is set, so an instance never holds a null context.
     */
    public StubScreenNavigator(Context context) {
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

    @Override // i.d.e_2
    public e_2 b(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        // A page opened from View Profile (its edit web page) is built as any pushed route.
        return new Router().createRoute(this.context, routeElementIdentifier);
    }

    /**
     * Both parameters are checked first. The message then reaches Timber.d before handleBack runs, so
     * it is issued even if handleBack throws. For example, "Popping MainActivity".
     */
    @Override // i.d.e_2
    public void a(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
        new Router().handleBack(routeElementIdentifier);
    }
}
