/*
 * Holds the cache store action and exposes it with concrete parameter types. The action is set to
 * the shared CacheStoreAction when the holder is built.
 */
package app.cache.bridge;

import java.util.ArrayList;
import kotlin.Unit;

public final class CacheStoreHolder {
    /**
     * Only assigned in the constructor. Its wildcard-typed declaration is why the getter casts.
     */
    private kotlin.jvm.functions.Function3<? super String, ? super kotlin.jvm.functions.Function1<? super ArrayList<Object>, Unit>, ? super ArrayList<Object>, Unit> storeAction;

    // Narrows the stored action's wildcard types for callers.
    public final kotlin.jvm.functions.Function3<String, kotlin.jvm.functions.Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit> getStoreAction() {
        return (kotlin.jvm.functions.Function3<String, kotlin.jvm.functions.Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit>) (kotlin.jvm.functions.Function3) storeAction;
    }

    public CacheStoreHolder() {
        storeAction = CacheStoreAction.INSTANCE;
    }
}
