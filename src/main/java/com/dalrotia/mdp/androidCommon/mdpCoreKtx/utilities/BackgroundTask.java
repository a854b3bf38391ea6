package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.os.Handler;
import android.os.Looper;

public final class BackgroundTask {

    public static final <T> void runInBackground(kotlin.jvm.functions.Function0<? extends T> heavyFunction, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> response) {
        f.g.b.k_2.b(heavyFunction, "heavyFunction");
        f.g.b.k_2.b(response, "response");
        // heavyFunction runs on a worker thread, then response gets its result on the main
        // thread. No handle is returned, so callers cannot cancel or await it.
        new Thread(() -> {
            T result = heavyFunction.invoke();
            new Handler(Looper.getMainLooper()).post(() -> response.invoke(result));
        }).start();
    }
}
