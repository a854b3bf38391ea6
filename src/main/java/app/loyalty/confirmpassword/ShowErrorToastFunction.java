package app.loyalty.confirmpassword;

import f.g.b.i_2;
import f.g.b.r;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Function reference to ConfirmPasswordPresenter.showErrorToast(String).
final class ShowErrorToastFunction extends i_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Goes through showErrorToastFor because showErrorToast is private to the presenter.
     */
    public final void invokeWithMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "p1");
        ConfirmPasswordPresenter.showErrorToastFor((ConfirmPasswordPresenter) this.c_4, message);
    }

    @Override
    public final String f() {
        return "showErrorToast";
    }

    @Override
    public final f.j.e_2 g() {
        return r.a(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String h() {
        // JVM descriptor: one String argument, void result.
        return "showErrorToast(Ljava/lang/String;)V";
    }

    ShowErrorToastFunction(ConfirmPasswordPresenter presenter) {
        super(1, presenter);
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument fails here with ClassCastException before any toast is shown.
        this.invokeWithMessage((String) value);
        return Unit.INSTANCE;
    }
}
