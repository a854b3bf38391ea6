/*
 * Bound Kotlin function reference to ViewProfileActivity's showLoadingDialog for one activity
 * instance. invoke forwards through showLoadingDialog2 to the activity's static accessor and
 * returns Unit, while the name, owner and signature getters describe the referenced method to
 * Kotlin reflection.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShowLoadingAction extends FunctionReference implements Function0 {
    ShowLoadingAction(ViewProfileActivity viewProfileActivity) {
        // Arity 0; the activity becomes the receiver read back in showLoadingDialog2.
        super(0, viewProfileActivity);
    }

    @Override
    public final String getName() {
        return "showLoadingDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ViewProfileActivity.class);
    }

    @Override
    public final String getSignature() {
        return "showLoadingDialog()V";
    }

    @Override
    public Object invoke() {
        showLoadingDialog2();
        return Unit.INSTANCE;
    }

    public final void showLoadingDialog2() {
        ViewProfileActivity.showLoadingDialogOf((ViewProfileActivity) this.receiver);
    }
}
