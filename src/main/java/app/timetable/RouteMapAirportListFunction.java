/*
 * Wraps TimeTableFragment's getAirportListFromRouteMapArray as a one-argument Kotlin function
 * bound to one fragment. Unlike the other handlers, invoke returns the target's String result
 * instead of Unit, and it null-checks the argument itself before casting.
 */
package app.timetable;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RouteMapAirportListFunction extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object routeMap) {
        Intrinsics.checkParameterIsNotNull(routeMap, "p1");
        // The unchecked cast means an argument that is not an ArrayList fails here with
        // ClassCastException.
        return TimeTableFragment.getAirportListFromRouteMapArray((TimeTableFragment)this.receiver, (ArrayList<Object>) routeMap);
    }

    RouteMapAirportListFunction(TimeTableFragment fragment) {
        super(1, fragment);
    }

    @Override
    public final String getName() {
        return "getAirportListFromRouteMapArray";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        return "getAirportListFromRouteMapArray(Ljava/util/ArrayList;)Ljava/lang/String;";
    }
}
