package app.loyalty.confirmpassword;

import f.g.b.i_2;
import f.g.b.r;
import kotlin.Unit;

// Function reference to ConfirmPasswordPresenter.showLoadingDialog().
final class ShowLoadingFunction extends i_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Bound as the match callback, so a match opens the loading dialog.
     */
    public final void invokePresenter() {
        ((ConfirmPasswordPresenter) this.c_4).showLoadingDialog();
    }

    @Override
    public final String f() {
        return "showLoadingDialog";
    }

    @Override
    public final f.j.e_2 g() {
        return r.a(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String h() {
        // JVM descriptor: no arguments, void result.
        return "showLoadingDialog()V";
    }

    ShowLoadingFunction(ConfirmPasswordPresenter presenter) {
        super(0, presenter);
    }

    @Override
    public Object invoke() {
        this.invokePresenter();
        return Unit.INSTANCE;
    }
}
