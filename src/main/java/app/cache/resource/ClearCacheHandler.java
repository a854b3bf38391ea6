package app.cache.resource;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared handler; a() casts its argument to Long.
 */
final class ClearCacheHandler extends Lambda implements f.g.a.b_2 {
    public static final ClearCacheHandler INSTANCE;

    public final void handle(Long cardId) {
        // The id is passed on as given, including null.
        DynamicResourceLoader.reportEntryResult(DynamicResourceLoader.instance, cardId);
    }

    @Override
    public Object a(Object obj) {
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
