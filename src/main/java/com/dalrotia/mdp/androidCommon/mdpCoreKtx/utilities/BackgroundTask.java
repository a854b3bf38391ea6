package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlinx.coroutines.ba;

public final class BackgroundTask {

    public static final <T> void runInBackground(f.g.a.a_2<? extends T> heavyFunction, f.g.a.b_2<? super T, f.n> response) {
        f.g.b.k_2.b(heavyFunction, "heavyFunction");
        f.g.b.k_2.b(response, "response");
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
