/*
 * Shared three-argument function that looks up a key in ResourceCache. Through a
 * CacheStoreCallback, it forwards the found value and the extra arguments to the caller's
 * callback. It holds no state, so the single INSTANCE serves every caller.
 */
package app.cache.bridge;

import app.resources.cache.ResourceCache;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CacheStoreAction extends Lambda implements kotlin.jvm.functions.Function3 {
    public static final CacheStoreAction INSTANCE;

    public final void storeInCache(String key, kotlin.jvm.functions.Function1<? super ArrayList<Object>, Unit> callback, ArrayList<Object> args) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(args, "args");
        // All three inputs are captured in the callback object, so the argument list can be
        // rebuilt when the cache answers.
        ResourceCache.instance.get(key, new CacheStoreCallback(key, callback, args));
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        storeInCache((String) obj, (kotlin.jvm.functions.Function1) obj2, (ArrayList) obj3);
        return Unit.INSTANCE;
    }

    static  {
        CacheStoreAction instance;
        instance = new CacheStoreAction();
        INSTANCE = instance;
    }

    CacheStoreAction() {
        super(3);
    }
}
