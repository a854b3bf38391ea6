/*
 * Receives a cache lookup result and forwards it, together with the stored arguments, to the
 * stored callback.
 */
package app.cache.bridge;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

final class CacheStoreCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final String key;
    final kotlin.jvm.functions.Function1 callback;
    final ArrayList args;

    public final void saveResult(Object result) {
        if (result != null) {
            // A null result calls nothing. Otherwise a new list is built with the result first.
            // For example, result R with args [a, b] gives [R, a, b], and args itself is left as
            // it was.
            callback.invoke(CollectionsKt.plus(CollectionsKt.listOf(result), args));
        }
    }

    @Override
    public Object invoke(Object obj) {
        saveResult(obj);
        return Unit.INSTANCE;
    }

    CacheStoreCallback(String key, kotlin.jvm.functions.Function1 callback, ArrayList args) {
        super(1);
        this.key = key;
        this.callback = callback;
        this.args = args;
    }
}
