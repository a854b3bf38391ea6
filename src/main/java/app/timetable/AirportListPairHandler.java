/*
 * Wraps TimeTableFragment's getAirportListPair as a one-argument Kotlin function bound to one
 * fragment. invoke casts its argument to ArrayList, passes it to that method through the stored
 * receiver and returns Unit. getName, getOwner and getSignature describe the target method for
 * Kotlin reflection.
 */
package app.timetable;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AirportListPairHandler extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object list) {
        this.handleAirportListPair((ArrayList)list);
        return Unit.INSTANCE;
    }

    public final void handleAirportListPair(ArrayList<Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "p1");
        // Goes through the static accessor with the bound receiver. The constructor argument fixes
        // which fragment gets the list.
        TimeTableFragment.getAirportListPair((TimeTableFragment)this.receiver, list);
    }

    AirportListPairHandler(TimeTableFragment fragment) {
        // Arity 1, and the fragment becomes the bound receiver read above.
        super(1, fragment);
    }

    @Override
    public final String getName() {
        return "getAirportListPair";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        return "getAirportListPair(Ljava/util/ArrayList;)V";
    }
}
