package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.view.View;

/**
 * View helpers: highlight draws the eye to a view by fading it out and back in over the given
 * time (milliseconds; 600 by default).
 */
public final class ViewExtensionsKt {
    private ViewExtensionsKt() {
    }

    public static void highlight(View view, int duration) {
        view.animate().cancel();
        view.setAlpha(0.2f);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    /** highlight with the defaulted arguments (bit 1 of mask, after the receiver: duration) at their defaults. */
    public static void highlight$default(View view, int duration, int mask, Object marker) {
        highlight(view, (mask & 2) != 0 ? 600 : duration);
    }
}
