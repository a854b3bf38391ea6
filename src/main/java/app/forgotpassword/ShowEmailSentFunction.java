/*
 * Wraps the presenter's showEmailSentConfirmationScreen as a Kotlin zero-argument function bound
 * to one presenter. invoke calls that method on the stored receiver and returns Unit. The name,
 * owner and signature methods describe the member to Kotlin reflection.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ShowEmailSentFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        invokeShowEmailSent();
        return Unit.INSTANCE;
    }

    public final void invokeShowEmailSent() {
        ((ForgotPasswordPresenter) receiver).showEmailSentConfirmationScreen();
    }

    @Override
    public final String getName() {
        return "showEmailSentConfirmationScreen";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ForgotPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showEmailSentConfirmationScreen()V";
    }

    public ShowEmailSentFunction(ForgotPasswordPresenter fragment) {
        // Arity 0 matches Function0, and the presenter becomes the receiver that invoke casts
        // back.
        super(0, fragment);
    }
}
