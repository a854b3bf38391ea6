/*
 * Runnable that calls the fragment's static scheduleRefresh with the value 300L each time it runs.
 */
package app.timetable;

final class DelayedTask implements Runnable {
    @Override
    public final void run() {
        TimeTableFragment.scheduleRefresh(
                presenter,
                300L
        );
    }

    final TimeTableFragment presenter;

    DelayedTask(TimeTableFragment timeTableFragment) {
        this.presenter = timeTableFragment;
    }
}
