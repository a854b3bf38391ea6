/*
 * Zero-argument function that calls showLoadingDialog on the presenter held as receiver;
 * bindRequestCallbacks installs it as the match callback. invoke delegates and returns Unit, and
 * the name, owner and signature methods describe the target for reflection.
 */
package app.loyalty.confirmpassword;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

// Function reference to ConfirmPasswordPresenter.showLoadingDialog().
final class ShowLoadingFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {
    public final void invokePresenter() {
        ((ConfirmPasswordPresenter) this.receiver).showLoadingDialog();
    }

    @Override
    public final String getName() {
        return "showLoadingDialog";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showLoadingDialog()V";
    }

    ShowLoadingFunction(ConfirmPasswordPresenter presenter) {
        // Arity 0; the presenter is stored as the receiver.
        super(0, presenter);
    }

    @Override
    public Object invoke() {
        this.invokePresenter();
        return Unit.INSTANCE;
    }
}
