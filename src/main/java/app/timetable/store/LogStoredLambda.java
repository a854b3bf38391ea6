/*
 * Completion callback passed to the cache editor when TimeTableStore saves timetable data; each
 * call writes one Timber debug line.
 */
package app.timetable.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class LogStoredLambda extends Lambda implements Function1 {
    public final void logStored(Long l) {
        Timber.d("Time table data stored", new Object[0]);
    }

    public static final LogStoredLambda logStoredLambda = new LogStoredLambda();

    LogStoredLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        // The cast accepts null, so a null Long still logs.
        logStored((Long) arg);
        return Unit.INSTANCE;
    }
}
