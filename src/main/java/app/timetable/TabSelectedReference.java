/*
 * Bound Kotlin function reference to TimeTableFragment.onTabSelected: the fragment given to the
 * constructor is the receiver, and invoke forwards a TripTypeOption to the static onTabSelected
 * with that receiver. getName, getOwner and getSignature supply the reflection metadata of the
 * reference.
 */
package app.timetable;

import app.search.model.TripTypeOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class TabSelectedReference extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object arg) {
        invoke((TripTypeOption) arg);
        return Unit.INSTANCE;
    }

    TabSelectedReference(TimeTableFragment timeTableFragment) {
        // Arity 1; the fragment is bound as receiver and read back through the receiver field in
        // invoke.
        super(1, timeTableFragment);
    }

    @Override
    public final String getName() {
        return "onTabSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onTabSelected(Lcom/dalrotia/mdp/reduxAppStore/models/search/TabViewObject;)V";
    }

    public final void invoke(TripTypeOption tabViewObject) {
        // A null tab throws here, reported as p1, before the fragment is reached.
        Intrinsics.checkParameterIsNotNull(tabViewObject, "p1");

        TimeTableFragment.onTabSelected((TimeTableFragment) receiver, tabViewObject);
    }

}
