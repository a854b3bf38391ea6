/*
 * Shared no-op Kotlin function whose invoke does nothing and returns Unit; logout passes it as the
 * completion callback when removing the cached user-profile entry.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearProfilesCallback extends Lambda implements Function0 {
    public static final ClearProfilesCallback INSTANCE = new ClearProfilesCallback();

    ClearProfilesCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
