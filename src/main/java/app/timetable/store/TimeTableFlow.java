package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.TimeTableState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared transform that maps the app state through ExtractTimeTableLambda, then passes
 * SameTimeTableComparator to b. Null input throws.
 */
final class TimeTableFlow extends Lambda<q<TimeTableState>> implements Function1<q<AppState>, q<TimeTableState>> {
    public static final TimeTableFlow timeTableFlow = new TimeTableFlow();

    @Override
    public final q<TimeTableState> invoke(q<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "it");
        return subscription.a(ExtractTimeTableLambda.extractTimeTableLambda)
                .b(SameTimeTableComparator.sameTimeTable);
    }

    TimeTableFlow() {
        super(1);
    }
}
