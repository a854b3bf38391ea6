/*
 * Wraps a ListLoadHandler's callback as a no-argument action that is handed to fillCarousel, which
 * can then run that callback as its completion step.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FallbackInvokeAction extends Lambda<Unit> implements Function0<Unit> {
    final ListLoadHandler owner;

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        owner.callback.invoke();
    }

    FallbackInvokeAction(ListLoadHandler owner) {
        super(0);
        this.owner = owner;
    }
}
