/*
 * A shared zero-argument callback whose invoke does nothing and returns Unit, for places that need
 * a Function0 but have no work to do.
 */
package com.dalrotia.mercimdp.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void noOp() {
    }

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }
}
