/*
 * Adapts the key check's one-argument callback to the worker. When KeyFetchManager invokes it, it
 * sends the trip refresh request with the context, booking reference and last name captured when
 * refreshTrip took the key-check path.
 */
package com.dalrotia.mercimdp.services.periodic;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Sends the refresh request once the key check has finished. */
final class RefreshRetryCallback extends Lambda implements Function1 {
    final FirstTripPeriodicRefreshWorker worker;
    final Context context;
    final String tripIdentifier;
    final String tripToken;

    RefreshRetryCallback(FirstTripPeriodicRefreshWorker worker, Context context, String tripIdentifier, String tripToken) {
        super(1);
        this.worker = worker;
        this.context = context;
        this.tripIdentifier = tripIdentifier;
        this.tripToken = tripToken;
    }

    @Override public Object invoke(Object p1) {
        // Unboxing to boolean means a null argument throws NullPointerException.
        this.retryRefresh((boolean) p1);
        return Unit.INSTANCE;
    }

    public final void retryRefresh(boolean status) {
        FirstTripPeriodicRefreshWorker.startRefresh(worker, context, tripIdentifier, tripToken);
    }
}
