/*
 * Third link of the resource-loading chain. It loads the error list it receives into
 * ResourceCache, then subscribes StoreValueCallback to the baseParams event on DataStore.eventBus.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoreBaseParamsCallback extends Lambda implements Function1 {
    /**
     * Kept so StoreValueCallback can walk back to the first link's $next.
     */
    final StoreErrorListCallback $parent;

    @Override
    public Object invoke(Object value) {
        this.storeBaseParams((String) value);
        return Unit.INSTANCE;
    }

    public final void storeBaseParams(String errorList) {
        // A null value is skipped, and the next subscription is still made.
        if (errorList != null) {
            ResourceCache.instance.loadErrors(errorList);
        }

        DataStore.eventBus.subscribe("baseParams", new StoreValueCallback(this));
    }

    StoreBaseParamsCallback(StoreErrorListCallback parent) {
        super(1);
        this.$parent = parent;
    }
}
