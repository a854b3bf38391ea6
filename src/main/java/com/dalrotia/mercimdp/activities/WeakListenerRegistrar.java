/*
 * Asks EncryptionKeyManager for the key under a fixed identifier and hands it the callback. On
 * LaunchActivity nothing is requested.
 */
package com.dalrotia.mercimdp.activities;

import app.encryption.EncryptionKeyManager;

import java.lang.ref.WeakReference;

final class WeakListenerRegistrar extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseActivity activity;
    final kotlin.jvm.functions.Function0 callback;

    @Override
    public Object invoke() {
        this.registerListener();
        return kotlin.Unit.INSTANCE;
    }

    public final void registerListener() {
        if (!(this.activity instanceof LaunchActivity)) {
            // The callback is passed inside a WeakReference, and the strong reference in this
            // object's field keeps it reachable for as long as the registrar itself is.
            EncryptionKeyManager.INSTANCE.fetchKey("com.dalrotia.mdp", new WeakReference<>(this.callback));
        }

    }

    WeakListenerRegistrar(BaseActivity activity, kotlin.jvm.functions.Function0 callback) {
        super(0);
        this.activity = activity;
        this.callback = callback;
    }
}
