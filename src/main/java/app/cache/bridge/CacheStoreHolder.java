package app.cache.bridge;

import java.util.ArrayList;
import kotlin.Unit;

public final class CacheStoreHolder {
    private f.g.a.d_2<? super String, ? super f.g.a.b_2<? super ArrayList<Object>, Unit>, ? super ArrayList<Object>, Unit> storeAction;

    // Narrows the stored action's wildcard types for callers.
    public final f.g.a.d_2<String, f.g.a.b_2<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit> getStoreAction() {
        // Casts through the raw type because the wildcard field can't be cast directly; unchecked.
        return (f.g.a.d_2<String, f.g.a.b_2<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit>) (f.g.a.d_2) storeAction;
    }

    public CacheStoreHolder() {
        // Every holder starts with the same shared action instance.
        storeAction = CacheStoreAction.INSTANCE;
    }
}
