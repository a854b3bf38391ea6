/*
 * Wraps a RefreshKeyHandler's callback as a no-argument action, so it can be passed as the
 * completion step when custom deals are loaded.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackInvokeAction extends Lambda<Unit> implements Function0<Unit> {
    final RefreshKeyHandler owner;

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        owner.callback.invoke();
    }

    CallbackInvokeAction(RefreshKeyHandler owner) {
        super(0);
        this.owner = owner;
    }
}
