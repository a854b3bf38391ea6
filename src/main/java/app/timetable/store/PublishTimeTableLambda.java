/*
 * Callback that TimeTableStore gives to TimeTableUtilsKt.loadTimeTable: each TimeTableData it
 * receives is wrapped in PublishTimeTableEvent and dispatched to the app store.
 */
package app.timetable.store;

import app.timetable.TimeTableData;
import app.reduxstore.redux.actions.PublishTimeTableEvent;
import app.store.AppStoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Store;

final class PublishTimeTableLambda extends Lambda implements Function1 {
    public static final PublishTimeTableLambda publishTimeTableLambda = new PublishTimeTableLambda();

    public final void invoke(TimeTableData timeTableData) {
        // A null TimeTableData throws here, so nothing is dispatched for it.
        Intrinsics.checkParameterIsNotNull(timeTableData, "timeTableData");

        Store appStore = AppStoreKt.getAppStore();
        appStore.dispatch(new PublishTimeTableEvent(timeTableData));
    }

    @Override
    public Object invoke(Object arg) {
        // The cast to TimeTableData throws ClassCastException for any other argument type.
        invoke((TimeTableData) arg);
        return Unit.INSTANCE;
    }

    PublishTimeTableLambda() {
        super(1);
    }
}
