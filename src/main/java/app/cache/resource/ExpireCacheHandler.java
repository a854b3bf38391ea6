package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; a() casts its argument to Long.
 */
final class ExpireCacheHandler extends Lambda implements f.g.a.b_2 {
    public static final ExpireCacheHandler INSTANCE;

    public final void handle(Long logId) {
        // The id is passed on as given, including null.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, logId);
    }

    @Override
    public Object a(Object obj) {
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
