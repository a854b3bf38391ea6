/*
 * The completion callback for the search-data write in SearchStoreLambda. It ignores the Long the
 * write reports and runs the owner's stored callback, so that callback runs once the write has
 * answered.
 */
package com.dalrotia.mercimdp.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RefreshTripsLambda extends Lambda implements Function1 {
    final SearchStoreLambda owner;

    @Override
    public Object invoke(Object result) {
        this.onSearchSaved((Long) result);
        return Unit.INSTANCE;
    }

    public final void onSearchSaved(Long it) {
        this.owner.callback.invoke();
    }

    RefreshTripsLambda(SearchStoreLambda owner) {
        super(1);
        this.owner = owner;
    }
}
