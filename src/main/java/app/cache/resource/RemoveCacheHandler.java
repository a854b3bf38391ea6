/*
 * Shared callback that reports a Long entry id to DynamicResourceLoader.reportEntryResult, using
 * the loader's shared instance, and returns Unit.
 */
package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; invoke() casts its argument to Long.
 */
final class RemoveCacheHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final RemoveCacheHandler INSTANCE;

    public final void handle(Long entryId) {
        // A null entryId is passed on unchanged. The only check on the argument is the Long cast
        // in invoke.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, entryId);
    }

    @Override
    public Object invoke(Object obj) {
        handle((Long) obj);
        return Unit.INSTANCE;
    }

    static  {
        RemoveCacheHandler instance;
        instance = new RemoveCacheHandler();
        INSTANCE = instance;
    }

    RemoveCacheHandler() {
        super(1);
    }
}
