/*
 * Wraps TimeTableFragment's getRouteRestrictedAirportListPair as a one-argument Kotlin function
 * bound to the fragment passed to the constructor. invoke casts its argument to ArrayList and
 * hands it on through the named method, which rejects null before calling the fragment. invoke
 * then returns Unit.
 */
package app.timetable;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RouteRestrictedAirportListHandler extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object list) {
        // A null argument passes the cast, but the parameter check in the next method throws
        // before the fragment is reached.
        this.handleRouteRestrictedAirportListPair((ArrayList)list);
        return Unit.INSTANCE;
    }

    public final void handleRouteRestrictedAirportListPair(ArrayList<Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "p1");
        TimeTableFragment.getRouteRestrictedAirportListPair((TimeTableFragment)this.receiver, list);
    }

    RouteRestrictedAirportListHandler(TimeTableFragment fragment) {
        super(1, fragment);
    }

    @Override
    public final String getName() {
        return "getRouteRestrictedAirportListPair";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: takes an ArrayList and returns void, which matches the Unit that invoke
        // returns.
        return "getRouteRestrictedAirportListPair(Ljava/util/ArrayList;)V";
    }
}
