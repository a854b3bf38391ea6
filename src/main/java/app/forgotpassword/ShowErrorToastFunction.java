/*
 * A bound one-argument function over a presenter. invoke casts its argument to String and passes
 * it, with the receiver, to the presenter's static showToast, then returns Unit. The name and
 * signature methods describe a void member taking one String.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ShowErrorToastFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a String fails this cast with a ClassCastException.
        showError((String) p1);
        return Unit.INSTANCE;
    }

    public final void showError(String p1) {
        ForgotPasswordPresenter.showToast((ForgotPasswordPresenter) receiver, p1);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ForgotPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/String;)V";
    }

    public ShowErrorToastFunction(ForgotPasswordPresenter fragment) {
        // Arity 1 matches Function1 and its single message argument.
        super(1, fragment);
    }
}
