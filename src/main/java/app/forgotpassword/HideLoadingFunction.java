/*
 * Wraps the presenter's hideLoadingDialog as a Kotlin zero-argument function bound to one
 * presenter. invoke calls that method on the stored receiver and returns Unit. getName, getOwner
 * and getSignature describe the referenced member to Kotlin reflection.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class HideLoadingFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        invokeHideLoading();
        return Unit.INSTANCE;
    }

    public final void invokeHideLoading() {
        ((ForgotPasswordPresenter) receiver).hideLoadingDialog();
    }

    @Override
    public final String getName() {
        return "hideLoadingDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ForgotPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "hideLoadingDialog()V";
    }

    public HideLoadingFunction(ForgotPasswordPresenter fragment) {
        // Arity 0 matches Function0, and the presenter passed here becomes the receiver that
        // invoke casts back.
        super(0, fragment);
    }
}
