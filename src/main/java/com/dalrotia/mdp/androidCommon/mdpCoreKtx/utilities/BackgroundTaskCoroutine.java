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
    private final f.g.a.a_2<? extends T> heavyFunction;
    private final f.g.a.b_2<? super T, f.n> response;

    BackgroundTaskCoroutine(f.g.a.a_2<? extends T> heavyFunction, f.g.a.b_2<? super T, f.n> response, Continuation<?> completion) {
        this.heavyFunction = heavyFunction;
        this.response = response;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        final T result = heavyFunction.a();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.a(result);
            }
        });
        return Unit.INSTANCE;
    }
}
