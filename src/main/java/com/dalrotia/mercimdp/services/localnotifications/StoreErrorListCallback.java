/*
 * Second link of the chain. It loads the labels it receives into ResourceCache, then subscribes
 * StoreBaseParamsCallback to the errorList event.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoreErrorListCallback extends Lambda implements Function1 {
    /**
     * Back-reference that the last link follows to reach $next.
     */
    final StoreLabelsCallback $parent;

    @Override
    public Object invoke(Object value) {
        this.storeErrorList((String) value);
        return Unit.INSTANCE;
    }

    public final void storeErrorList(String labels) {
        // Null labels are skipped, and the errorList subscription happens either way.
        if (labels != null) {
            ResourceCache.instance.loadLabels(labels);
        }

        DataStore.eventBus.subscribe("errorList", new StoreBaseParamsCallback(this));
    }

    StoreErrorListCallback(StoreLabelsCallback parent) {
        super(1);
        this.$parent = parent;
    }
}
