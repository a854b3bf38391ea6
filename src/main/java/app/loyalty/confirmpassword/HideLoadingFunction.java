package app.loyalty.confirmpassword;

import f.g.b.i_2;
import f.g.b.r;
import kotlin.Unit;

// Function reference to ConfirmPasswordPresenter.hideLoadingDialog().
final class HideLoadingFunction extends i_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Bound as the mismatch callback. A mismatch only hides the loading dialog and sets no field
     * error here.
     */
    public final void invokePresenter() {
        ((ConfirmPasswordPresenter) this.c_4).hideLoadingDialog();
    }

    @Override
    public final String f() {
        return "hideLoadingDialog";
    }

    @Override
    public final f.j.e_2 g() {
        return r.a(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String h() {
        // JVM descriptor: no arguments, void result.
        return "hideLoadingDialog()V";
    }

    HideLoadingFunction(ConfirmPasswordPresenter presenter) {
        super(0, presenter);
    }

    @Override
    public Object invoke() {
        this.invokePresenter();
        return Unit.INSTANCE;
    }
}
