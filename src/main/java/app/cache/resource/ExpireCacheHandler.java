/*
 * Shared callback that hands a Long id to DynamicResourceLoader.reportEntryResult, the same way
 * ClearCacheHandler, RemoveCacheHandler and UpdateCacheHandler do.
 */
package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; invoke() casts its argument to Long.
 */
final class ExpireCacheHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ExpireCacheHandler INSTANCE;

    public final void handle(Long logId) {
        // The loader's shared instance is passed explicitly as the first argument, and the id goes
        // through without a null check.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, logId);
    }

    @Override
    public Object invoke(Object obj) {
        handle((Long) obj);
        return Unit.INSTANCE;
    }

    static  {
        ExpireCacheHandler instance;
        instance = new ExpireCacheHandler();
        INSTANCE = instance;
    }

    ExpireCacheHandler() {
        super(1);
    }
}
