/*
 * Zero-argument function that calls hideLoadingDialog on the presenter held as receiver;
 * bindRequestCallbacks installs it as the mismatch callback. invoke delegates and returns Unit,
 * while getName, getOwner and getSignature describe the target method in reflection form.
 */
package app.loyalty.confirmpassword;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

// Function reference to ConfirmPasswordPresenter.hideLoadingDialog().
final class HideLoadingFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {
    public final void invokePresenter() {
        ((ConfirmPasswordPresenter) this.receiver).hideLoadingDialog();
    }

    @Override
    public final String getName() {
        return "hideLoadingDialog";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "hideLoadingDialog()V";
    }

    HideLoadingFunction(ConfirmPasswordPresenter presenter) {
        // Arity 0; the presenter becomes the receiver that invokePresenter casts back.
        super(0, presenter);
    }

    @Override
    public Object invoke() {
        this.invokePresenter();
        return Unit.INSTANCE;
    }
}
