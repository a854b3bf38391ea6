/*
 * Completion callback for the profile cache save. It ignores the row id it receives and runs the
 * owning ProfileLoadAction's onSuccess, so onSuccess fires only after the save reports back.
 */
package com.dalrotia.mdp.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfilesSavedCallback extends Lambda implements Function1 {
    final ProfileLoadAction action;

    ProfilesSavedCallback(ProfileLoadAction profileLoadAction) {
        super(1);
        this.action = profileLoadAction;
    }

    @Override
    public Object invoke(Object obj) {
        onSaved((Long) obj);
        return Unit.INSTANCE;
    }

    public final void onSaved(Long rowId) {
        this.action.onSuccess.invoke();
    }
}
