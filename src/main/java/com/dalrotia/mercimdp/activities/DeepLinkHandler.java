/*
 * Handles a deep link string for MainActivity by first offering it, together with the extras of
 * the activity's current intent, to the push dispatcher.
 */
package com.dalrotia.mercimdp.activities;

import android.content.Intent;

final class DeepLinkHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final MainActivity activity;

    @Override
    public Object invoke(Object o) {
        this.handleDeepLink((String) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleDeepLink(String deepLink) {
        MainActivity activity = this.activity;
        Intent intent = activity.getIntent();
        kotlin.jvm.internal.Intrinsics.areEqual(intent, "intent");
        // The extras may be null. A false result from dispatchPush means the link was not taken as
        // a push, so it is opened as a page instead.
        if (!MainActivity.dispatchPush(activity, deepLink, intent.getExtras())) {
            MainActivity.openPage(this.activity, deepLink);
        }

    }

    DeepLinkHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
