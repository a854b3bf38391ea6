/*
 * Bound Kotlin function reference to ViewProfileActivity's hideLoadingDialog for one activity
 * instance. invoke forwards through hideLoadingDialog2 to the activity's static accessor and
 * returns Unit, while the name, owner and signature getters describe the referenced method to
 * Kotlin reflection.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class HideLoadingAction extends FunctionReference implements Function0 {
    HideLoadingAction(ViewProfileActivity viewProfileActivity) {
        // Arity 0; the activity becomes the receiver read back in hideLoadingDialog2.
        super(0, viewProfileActivity);
    }

    @Override
    public final String getName() {
        return "hideLoadingDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ViewProfileActivity.class);
    }

    @Override
    public final String getSignature() {
        return "hideLoadingDialog()V";
    }

    @Override
    public Object invoke() {
        hideLoadingDialog2();
        return Unit.INSTANCE;
    }

    public final void hideLoadingDialog2() {
        ViewProfileActivity.hideLoadingDialogOf((ViewProfileActivity) this.receiver);
    }
}
