/*
 * Subscription transform used when TimeTableStore subscribes: it narrows app-state updates to the
 * timetable state and drops any update equal to the one before, so newState runs only on a change.
 */
package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.TimeTableState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared transform that maps the app state through ExtractTimeTableLambda, then passes
 * SameTimeTableComparator to skipRepeats. Null input throws.
 */
final class TimeTableFlow extends Lambda<Subscription<TimeTableState>> implements Function1<Subscription<AppState>, Subscription<TimeTableState>> {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final TimeTableFlow timeTableFlow = new TimeTableFlow();

    @Override
    public final Subscription<TimeTableState> invoke(Subscription<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "it");
        // select runs before skipRepeats, so the comparator sees TimeTableState values and changes
        // elsewhere in the app state do not reach the subscriber.
        return subscription.select(ExtractTimeTableLambda.extractTimeTableLambda)
                .skipRepeats(SameTimeTableComparator.sameTimeTable);
    }

    TimeTableFlow() {
        super(1);
    }
}
