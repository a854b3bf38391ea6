/*
 * Last link of the chain. It stores the base params it receives in ResourceCache, then calls, with
 * true, the $next callback held by StoreLabelsCallback.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import app.resources.cache.ResourceCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoreValueCallback extends Lambda implements Function1 {
    /**
     * Its parent chain runs StoreBaseParamsCallback, StoreErrorListCallback, StoreLabelsCallback,
     * which is how $next is reached.
     */
    final StoreBaseParamsCallback $parent;

    @Override
    public Object invoke(Object value) {
        this.storeValue((String) value);
        return Unit.INSTANCE;
    }

    public final void storeValue(String baseParams) {
        // A null value skips storing, but $next is still called with true.
        if (baseParams != null) {
            ResourceCache.instance.storeBaseParams(baseParams);
        }

        // every resource is loaded: notify the callback given to the first loader
        this.$parent.$parent.$parent.$next.invoke(true);
    }

    StoreValueCallback(StoreBaseParamsCallback parent) {
        super(1);
        this.$parent = parent;
    }
}
