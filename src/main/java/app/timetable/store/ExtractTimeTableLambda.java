/*
 * Selector that returns the timetable state held in the app state; TimeTableFlow uses its single
 * shared instance.
 */
package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.TimeTableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtractTimeTableLambda extends Lambda<TimeTableState> implements Function1<AppState, TimeTableState> {

    @Override
    public final TimeTableState invoke(AppState appState) {
        // A null app state throws here, reported under the name "it".
        Intrinsics.checkParameterIsNotNull(appState, "it");
        return appState.getTimeTableState();
    }

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ExtractTimeTableLambda extractTimeTableLambda = new ExtractTimeTableLambda();


    ExtractTimeTableLambda() {
        super(1);
    }
}
