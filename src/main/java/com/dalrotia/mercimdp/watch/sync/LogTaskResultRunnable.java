/*
 * A zero-argument action that blocks until its Play services Task finishes, then logs the Integer
 * result or the failure at error level. Tasks.await blocks the calling thread and refuses the main
 * thread, so this must run on a background thread.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

// Waits for the task and logs its outcome
final class LogTaskResultRunnable extends Lambda implements Function0 {
    final Task taskResult;

    @Override
    public Object invoke() {
        this.logResult();
        return Unit.INSTANCE;
    }

    public final void logResult() {
        try {
            // The cast assumes the task yields an Integer; any other result type throws
            // ClassCastException, which neither catch below handles.
            Integer result = (Integer) Tasks.await(this.taskResult);

            Timber.e("Task result: " + result);
        } catch (ExecutionException e) {
            Timber.e("Task failed: " + e);
        } catch (InterruptedException e) {
            Timber.e("Interrupt occurred: " + e);
        }

    }

    LogTaskResultRunnable(Task taskResult) {
        super(0);
        this.taskResult = taskResult;
    }
}
