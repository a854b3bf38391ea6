package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlinx.coroutines.ba;

public final class BackgroundTask {

    public static final <T> void runInBackground(kotlin.jvm.functions.Function0<? extends T> heavyFunction, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> response) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(heavyFunction, "heavyFunction");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(response, "response");
        // Both functions go unchanged to BackgroundTaskCoroutine. No handle is returned, so
        // callers cannot cancel or await it.
        kotlinx.coroutines.d_2.b(ba.a,
                kotlinx.coroutines.T.b(),
                null,
                new BackgroundTaskCoroutine(heavyFunction, response, null),
                2,
                null);
    }
}
