/*
 * Wraps TimeTableFragment's handleRouteRestrictedList as a one-argument Kotlin function bound to
 * the fragment passed to the constructor. invoke casts its argument to ArrayList and null-checks
 * it in handleRouteRestrictedList2. It then forwards the list to the fragment and returns Unit.
 */
package app.timetable;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RouteRestrictedListHandler extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object list) {
        this.handleRouteRestrictedList2((ArrayList)list);
        return Unit.INSTANCE;
    }

    public final void handleRouteRestrictedList2(ArrayList<Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "p1");
        TimeTableFragment.handleRouteRestrictedList((TimeTableFragment)this.receiver, list);
    }

    RouteRestrictedListHandler(TimeTableFragment fragment) {
        super(1, fragment);
    }

    @Override
    public final String getName() {
        // Reports the fragment's method name, not this class's handleRouteRestrictedList2, because
        // reflection describes the referenced target.
        return "handleRouteRestrictedList";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        return "handleRouteRestrictedList(Ljava/util/ArrayList;)V";
    }
}
