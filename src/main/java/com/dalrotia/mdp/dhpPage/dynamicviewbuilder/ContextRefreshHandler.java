/*
 * Refetches cards with the last known Context. It reads the context held weakly by ContextHolder
 * and, only when the key is empty, asks CardDispatcher to fetch cards and publish them through
 * CardsEventPublisherAlt; the Long argument is not used.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

final class ContextRefreshHandler extends Lambda implements Function1<Long, Unit> {
    final String key;

    @Override
    public Unit invoke(Long l) {
        refreshContext(l);
        return Unit.INSTANCE;
    }

    public final void refreshContext(Long l) {
        Context context;
        Context it = null;
        WeakReference ref = ContextHolder.getRef(ContextHolder.contextRef);
        // If the weak reference is missing or its context has been collected, the variable stays
        // null and the fetch gets a null context.
        if (!(ref == null || (context = (Context) ref.get()) == null)) {
            it = context;
            ContextHolder.setRef(ContextHolder.contextRef, it);
        }
        if (key.length() == 0) {
            CardDispatcher.fetchCards$default(CardDispatcher.INSTANCE, null, it, CardsEventPublisherAlt.INSTANCE, 1, null);
        }
    }

    ContextRefreshHandler(String key) {
        super(1);
        this.key = key;
    }
}
