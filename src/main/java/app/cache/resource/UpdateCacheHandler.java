package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; a() casts its argument to Long.
 */
final class UpdateCacheHandler extends Lambda implements f.g.a.b_2 {
    public static final UpdateCacheHandler INSTANCE;

    public final void handle(Long dbId) {
        // The id is passed on as given, including null.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, dbId);
    }

    @Override
    public Object a(Object obj) {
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
