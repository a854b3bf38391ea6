/*
 * Shared callback that forwards a Long id to DynamicResourceLoader.reportEntryResult on the
 * loader's shared instance. Its behavior is the same as the other three cache handlers.
 */
package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; invoke() casts its argument to Long.
 */
final class UpdateCacheHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final UpdateCacheHandler INSTANCE;

    public final void handle(Long dbId) {
        // The dbId is forwarded as given, null included. invoke's cast to Long is the only type
        // check on it.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, dbId);
    }

    @Override
    public Object invoke(Object obj) {
        handle((Long) obj);
        return Unit.INSTANCE;
    }

    static  {
        UpdateCacheHandler instance;
        instance = new UpdateCacheHandler();
        INSTANCE = instance;
    }

    UpdateCacheHandler() {
        super(1);
    }
}
