package com.dalrotia.mercimdp.activities;

/**
 * Wraps a no-argument callback so that it can be run later through this function type.
 */
final class CallbackInvoker extends kotlin.jvm.internal.Lambda implements f.g.a.a_2 {
    final f.g.a.a_2 callback;

    @Override
    public Object a() {
        this.runCallback();
        return kotlin.Unit.INSTANCE;
    }

    public final void runCallback() {
        this.callback.a();
    }

    CallbackInvoker(f.g.a.a_2 callback) {
        super(0);
        this.callback = callback;
    }
}
