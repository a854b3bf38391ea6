/*
 * Equality test for TimeTableFlow's skipRepeats: two timetable states count as the same when both
 * are null or equals holds, so an equal state never reaches TimeTableStore.newState twice in a
 * row.
 */
package app.timetable.store;

import app.reduxstore.redux.states.TimeTableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SameTimeTableComparator extends Lambda implements Function2 {

    public final boolean isEqual(TimeTableState first, TimeTableState second) {

        // Example: null and null give true, null and a state give false, a state and null call
        // equals(null).
        if (first != null) {
            return first.equals(second);
        }

        return second == null;
    }


    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The result is boxed to Boolean, as Function2 returns Object.
        return isEqual(
                (TimeTableState) arg0,
                (TimeTableState) arg1);
    }

    public static final SameTimeTableComparator sameTimeTable = new SameTimeTableComparator();

    SameTimeTableComparator() {
        super(2);
    }
}
