/*
 * Starts the resource download for a BackgroundWorker. RemoteFetcher fetches the worker's resource
 * map, and its completion runs a WorkCompletionHandler with no ids, which records success and
 * releases the worker's latch.
 */
package com.dalrotia.mdp.dynamicResources;

import app.cache.RemoteFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkLauncher extends Lambda<Unit> implements Function1<long[], Unit> {
    final BackgroundWorker worker;

    @Override
    public Unit invoke(long[] jArr) {
        loadResources(jArr);
        return Unit.INSTANCE;
    }

    public final void loadResources(long[] jArr) {
        RemoteFetcher.INSTANCE.fetch(BackgroundWorker.getResourceMap(worker), () -> new WorkCompletionHandler(this).invoke(null));
        // Ids given to this step are logged as database failures right after the fetch is started.
        if (jArr != null) {
            for (long j : jArr) {
                AirportUtils.INSTANCE.logDatabaseFailure(Long.valueOf(j));
            }
        }
    }

    WorkLauncher(BackgroundWorker worker) {
        super(1);
        this.worker = worker;
    }
}
