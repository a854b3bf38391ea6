/*
 * A zero-argument action bound to one activity. Invoking it reads the value stored under
 * DB_USERPROFILES_RESPONSE and passes it to ActivityProfileResponseLambda, which is given this
 * action and can reach the activity through its field.
 */
package com.dalrotia.mercimdp.dispatch;

import androidx.appcompat.app.AppCompatActivity;

import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Reads the saved profile response for the activity
final class ProfileLoadAction extends Lambda implements Function0 {
    /**
     * This is kept so the read callback can reach the activity after the asynchronous read.
     */
    final AppCompatActivity activity;

    public final void loadProfile() {
        DataStore.Companion.read("DB_USERPROFILES_RESPONSE", new ActivityProfileResponseLambda(this));
    }

    ProfileLoadAction(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.loadProfile();
        return Unit.INSTANCE;
    }
}
