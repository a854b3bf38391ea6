/*
 * A callback that receives a set of stored keys and saves each value through SyncHelper with the
 * session id, application context and tag it was built with. A null or empty set does nothing. The
 * order of saves follows HashSet iteration and is not fixed.
 */
package com.dalrotia.mercimdp.watch.sync;

import android.content.Context;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveKeysLambda extends Lambda implements Function1 {
    final String sessionId;
    final Context appContext;
    final String tag;

    @Override
    public Object invoke(Object keys) {
        this.saveKeys((HashSet) keys);
        return Unit.INSTANCE;
    }

    public final void saveKeys(HashSet<String> watchKeySet) {
        if (watchKeySet != null && !watchKeySet.isEmpty()) {
            for (String value : watchKeySet) {
                SyncHelper helper = SyncHelper.INSTANCE;
                // A null element in the set throws here and stops the saves for the remaining
                // elements.
                Intrinsics.checkExpressionValueIsNotNull(value, "value");
                SyncHelper.saveValue(helper, this.sessionId, this.appContext, value, this.tag);
            }
        }
    }

    SaveKeysLambda(String sessionId, Context appContext, String tag) {
        super(1);
        this.sessionId = sessionId;
        this.appContext = appContext;
        this.tag = tag;
    }
}
