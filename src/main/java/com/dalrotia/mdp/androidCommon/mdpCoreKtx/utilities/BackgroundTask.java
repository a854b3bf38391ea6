/*
 * Runs a caller's heavy function off the main thread by launching a coroutine on the IO dispatcher
 * in GlobalScope. BackgroundTaskCoroutine receives both the function and the response callback.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BackgroundTask {

    public static final <T> void runInBackground(kotlin.jvm.functions.Function0<? extends T> heavyFunction, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> response) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(heavyFunction, "heavyFunction");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(response, "response");
        // The Job returned by launch is dropped, so callers cannot cancel the work once it has
        // started.
        BuildersKt.launch(GlobalScope.INSTANCE,
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new BackgroundTaskCoroutine(heavyFunction, response, null));
    }
}
