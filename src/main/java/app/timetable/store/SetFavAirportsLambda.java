/*
 * Callback for the favAirportsList fetch: a non-null value is stored on the store as its string
 * form and counted as one arrived source.
 */
package app.timetable.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetFavAirportsLambda extends Lambda implements Function1 {
    public final void handle(Object obj) {
        // A null result stores nothing and is not counted toward the three sources a round needs.
        if (obj != null) {
            TimeTableStore.setFavAirports(store, obj.toString());

            TimeTableStore.onAllSourcesLoaded(store);
        }
    }

    @Override
    public Object invoke(Object arg) {
        handle(arg);
        return Unit.INSTANCE;
    }

    final TimeTableStore store;

    SetFavAirportsLambda(TimeTableStore timeTableStore) {
        super(1);
        this.store = timeTableStore;
    }
}
