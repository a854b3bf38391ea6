/*
 * A deferred supplier that loads the stored key set for its context through SyncHelper each time
 * it is invoked; it keeps the context but caches no result.
 */
package com.dalrotia.mercimdp.watch.sync;

import android.content.Context;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyKeySet extends Lambda<HashSet<String>> implements Function0<HashSet<String>> {
    final Context context;

    @Override
    public final HashSet<String> invoke() {
        return SyncHelper.loadKeys(SyncHelper.INSTANCE, this.context);
    }

    LazyKeySet(Context context) {
        super(0);
        this.context = context;
    }
}
