/*
 * A zero-argument action tied to a ButtonActionHandler. Invoking it reads DB_USERPROFILES_RESPONSE
 * and passes the result to ProfileResponseLambda, which gets this action and, through the helper
 * field, the handler that created it.
 */
package com.dalrotia.mercimdp.dispatch;

import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Load the saved profile response
final class ProfileResponseAction extends Lambda implements Function0 {
    final ButtonActionHandler helper;

    public final void loadProfileResponse() {
        DataStore.Companion.read("DB_USERPROFILES_RESPONSE", new ProfileResponseLambda(this));
    }

    ProfileResponseAction(ButtonActionHandler helper) {
        super(0);
        this.helper = helper;
    }

    @Override
    public Object invoke() {
        this.loadProfileResponse();
        return Unit.INSTANCE;
    }
}
