/*
 * Reloads the stored MainActivity's page on every call as a one-argument Kotlin callback and
 * ignores the String it receives. Because invoke casts the argument, a non-String fails with
 * ClassCastException before any reload happens.
 */
package com.dalrotia.mercimdp.navigation;

import com.dalrotia.mercimdp.activities.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainActivityHandler extends Lambda implements Function1 {
    final MainActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onEvent((String) obj);
        return Unit.INSTANCE;
    }

    public final void onEvent(String value) {
        this.activity.reloadPage();
    }

    MainActivityHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }
}
