/*
 * No-argument function object that reloads the fragment by calling TimeTableFragment.reload with
 * true.
 */
package app.timetable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingLambda extends Lambda implements Function0 {
    public final void reload() {
        TimeTableFragment.reload(
                presenter,
                true
        );
    }

    final TimeTableFragment presenter;

    HideLoadingLambda(TimeTableFragment timeTableFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.presenter = timeTableFragment;
    }


    @Override
    public Object invoke() {
        // Runs the reload, then returns Unit as Function0 requires.
        reload();
        return Unit.INSTANCE;
    }
}
