package app.cache.resource;

import f.g.b.l;
import kotlin.Unit;

/**
 * Stateless shared handler; a() casts its argument to Long.
 */
final class UpdateCacheHandler extends l implements f.g.a.b_2 {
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
