/*
 * The callback that receives a trip's JSON from SyncHelper.fetchTrip. It posts the JSON through
 * SyncHelper.postToServer with the parent's context and base path and the /trip suffix. A null
 * JSON string throws before anything is posted.
 */
package com.dalrotia.mercimdp.watch.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SendTripLambda extends Lambda implements Function1 {
    final SyncByTypeRunnable parent;

    @Override
    public Object invoke(Object json) {
        this.sendTrip((String) json);
        return Unit.INSTANCE;
    }

    public final void sendTrip(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        SyncHelper helper = SyncHelper.INSTANCE;
        SyncByTypeRunnable parent = this.parent;
        SyncHelper.postToServer(helper, parent.context, parent.basePath, "/trip", it);
    }

    SendTripLambda(SyncByTypeRunnable parent) {
        super(1);
        this.parent = parent;
    }
}
