/*
 * One-argument function installed as the error callback. invoke casts its argument to String,
 * checks it is non-null and shows it as an error toast through the presenter's static bridge. The
 * reflection methods name showErrorToast, taking a String, as the target.
 */
package app.loyalty.confirmpassword;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

// Function reference to ConfirmPasswordPresenter.showErrorToast(String).
final class ShowErrorToastFunction extends FunctionReference implements kotlin.jvm.functions.Function1 {
    public final void invokeWithMessage(String message) {
        // A null message fails here, so no toast is shown for it.
        Intrinsics.checkParameterIsNotNull(message, "p1");
        ConfirmPasswordPresenter.showErrorToastFor((ConfirmPasswordPresenter) this.receiver, message);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/String;)V";
    }

    ShowErrorToastFunction(ConfirmPasswordPresenter presenter) {
        super(1, presenter);
    }

    @Override
    public Object invoke(Object value) {
        this.invokeWithMessage((String) value);
        return Unit.INSTANCE;
    }
}
