/*
 * Shared callback that passes a Long id to DynamicResourceLoader.reportEntryResult on the loader's
 * shared instance and returns nothing.
 */
package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; invoke() casts its argument to Long.
 */
final class ClearCacheHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ClearCacheHandler INSTANCE;

    public final void handle(Long cardId) {
        // A null id is passed through unchanged, because casting null to Long in invoke succeeds.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, cardId);
    }

    @Override
    public Object invoke(Object obj) {
        handle((Long) obj);
        return Unit.INSTANCE;
    }

    static  {
        ClearCacheHandler instance;
        instance = new ClearCacheHandler();
        INSTANCE = instance;
    }

    ClearCacheHandler() {
        super(1);
    }
}
