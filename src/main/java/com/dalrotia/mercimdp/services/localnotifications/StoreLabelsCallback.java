/*
 * First link of a chain that loads resources from DataStore.eventBus into ResourceCache in a fixed
 * order: parameters, labels, error list, base params. Each link loads its value and subscribes the
 * next link to the next event key, and the last link calls $next with true.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoreLabelsCallback extends Lambda implements Function1 {
    /**
     * Invoked once, with true, by StoreValueCallback after base params are stored.
     */
    final Function1 $next;

    @Override
    public Object invoke(Object value) {
        this.storeLabels((String) value);
        return Unit.INSTANCE;
    }

    public final void storeLabels(String parameters) {
        // Null is skipped, and the labels subscription is still made.
        if (parameters != null) {
            ResourceCache.instance.loadParameters(parameters);
        }

        DataStore.eventBus.subscribe("labels", new StoreErrorListCallback(this));
    }

    StoreLabelsCallback(Function1 next) {
        super(1);
        this.$next = next;
    }
}
