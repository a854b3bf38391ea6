package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import i.d.e_2;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Keeps the context handed in at construction; the single-identifier a is the method that returns
 * normally.
 */
public final class StubPopNavigator implements e_2 {
    private final Context context;

    /**
     * The null check runs before the field is set, so an instance never holds a null context.
     */
    public StubPopNavigator(Context context) {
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
        String message = "An operation is not implemented: " + "not implemented";
        throw new NotImplementedError(message);
    }

    /**
     * Both parameters are checked before the message is built. A null identifier fails here,
     * naming the parameter, and never reaches Timber.d. The message reads, for example, "Popping
     * MainActivity".
     */
    @Override // i.d.e_2
    public void a(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
        Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
        Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
        Timber.d("Popping " + routeElementIdentifier, new Object[0]);
    }
}
