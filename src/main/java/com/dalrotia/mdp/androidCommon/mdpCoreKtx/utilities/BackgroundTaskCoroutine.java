package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that BackgroundTask launches: runs the heavy function on the coroutine's
 * (background) dispatcher, then hands its result to the response function on the main thread.
 */
final class BackgroundTaskCoroutine<T> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final kotlin.jvm.functions.Function0<? extends T> heavyFunction;
    private final kotlin.jvm.functions.Function1<? super T, Unit> response;

    BackgroundTaskCoroutine(kotlin.jvm.functions.Function0<? extends T> heavyFunction, kotlin.jvm.functions.Function1<? super T, Unit> response, Continuation<?> completion) {
        this.heavyFunction = heavyFunction;
        this.response = response;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final T result = heavyFunction.invoke();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.invoke(result);
            }
        });
        return Unit.INSTANCE;
    }
}
