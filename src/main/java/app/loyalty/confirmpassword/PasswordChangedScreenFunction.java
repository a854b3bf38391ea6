package app.loyalty.confirmpassword;

import f.g.b.i_2;
import f.g.b.r;
import kotlin.Unit;

// Function reference to ConfirmPasswordPresenter.showPasswordChangedConfirmationScreen().
final class PasswordChangedScreenFunction extends i_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Bound as the observer's expired callback, so expiry switches the screen to the
     * password-changed state.
     */
    public final void invokePresenter() {
        ((ConfirmPasswordPresenter) this.c_4).showPasswordChangedConfirmationScreen();
    }

    @Override
    public final String f() {
        return "showPasswordChangedConfirmationScreen";
    }

    @Override
    public final f.j.e_2 g() {
        return r.a(ConfirmPasswordPresenter.class);
    }

    @Override
    public final String h() {
        // JVM method descriptor of the target: no arguments, void result.
        return "showPasswordChangedConfirmationScreen()V";
    }

    PasswordChangedScreenFunction(ConfirmPasswordPresenter presenter) {
        super(0, presenter);
    }

    @Override
    public Object invoke() {
        this.invokePresenter();
        return Unit.INSTANCE;
    }
}
