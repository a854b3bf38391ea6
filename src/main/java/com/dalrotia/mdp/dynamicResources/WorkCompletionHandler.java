/*
 * Marks a BackgroundWorker's job as successful once resources are fetched. It stores a success
 * result in the worker's shared result slot, releases its latch, and logs each id passed in as a
 * database failure.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.work.ListenableWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkCompletionHandler extends Lambda<Unit> implements Function1<long[], Unit> {
    final WorkLauncher launcher;

    @Override
    public Unit invoke(long[] jArr) {
        onIdsLoaded(jArr);
        return Unit.INSTANCE;
    }

    public final void onIdsLoaded(long[] jArr) {
        // The result is written before countDown, so a thread released by the latch sees it.
        BackgroundWorker.getResult(launcher.worker)[0] = ListenableWorker.Result.success();
        BackgroundWorker.getDbLatch(launcher.worker).countDown();
        if (jArr != null) {
            for (long j : jArr) {
                AirportUtils.INSTANCE.logDatabaseFailure(Long.valueOf(j));
            }
        }
    }

    WorkCompletionHandler(WorkLauncher launcher) {
        super(1);
        this.launcher = launcher;
    }
}
