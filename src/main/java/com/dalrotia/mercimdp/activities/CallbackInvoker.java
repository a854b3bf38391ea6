/*
 * Wraps a no-argument callback in Kotlin's Function0 form, so invoking it runs the callback, drops
 * whatever the callback returns and returns Unit.
 */
package com.dalrotia.mercimdp.activities;

final class CallbackInvoker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 callback;

    @Override
    public Object invoke() {
        this.runCallback();
        return kotlin.Unit.INSTANCE;
    }

    public final void runCallback() {
        this.callback.invoke();
    }

    CallbackInvoker(kotlin.jvm.functions.Function0 callback) {
        super(0);
        this.callback = callback;
    }
}
