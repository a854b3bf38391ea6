/*
 * Bound Kotlin function reference to TimeTableFragment.updateTimeTableUI: invoke forwards
 * TimeTableData to the static method with the fragment passed to the constructor as receiver, and
 * getName, getOwner and getSignature supply the reflection metadata.
 */
package app.timetable;

import app.timetable.TimeTableData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class UpdateTimeTableReference extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object arg) {
        invoke((TimeTableData) arg);
        return Unit.INSTANCE;
    }

    UpdateTimeTableReference(TimeTableFragment timeTableFragment) {
        // Arity 1; the fragment becomes the receiver used in invoke.
        super(1, timeTableFragment);
    }

    @Override
    public final String getName() {
        return "updateTimeTableUI";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TimeTableFragment.class);
    }

    @Override
    public final String getSignature() {
        return "updateTimeTableUI(Lcom/dalrotia/mdp/reduxAppStore/models/timetable/TimeTableData;)V";
    }

    public final void invoke(TimeTableData timeTableData) {
        // No null check is made here, so a null TimeTableData reaches updateTimeTableUI as is.
        TimeTableFragment.updateTimeTableUI((TimeTableFragment) receiver, timeTableData);
    }
}
