/*
 * Callback that passes the stored intent to RemindersReceiverService.dispatch when invoked with
 * true and drops it on false. Unlike AppDataLoader, it loads no resources first.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReminderForwarder extends Lambda implements Function1 {
    final RemindersReceiverService $service;
    final Intent $intent;

    @Override
    public Object invoke(Object value) {
        this.handleResult((Boolean) value);
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean it) {
        if (it) {
            RemindersReceiverService.dispatch(this.$service, this.$intent);
        }

    }

    ReminderForwarder(RemindersReceiverService service, Intent intent) {
        super(1);
        this.$service = service;
        this.$intent = intent;
    }
}
