/*
 * Handles the submit-button click. It reads both password fields from the presenter's view and
 * trims them, then runs the presenter's validation. Only when validation passes does it ask the
 * request client to verify the first field's text. The call passes a weak reference to the
 * presenter's context and a ConfirmResultHandler that reports the outcome back through this
 * listener.
 */
package app.loyalty.confirmpassword;

import android.text.Editable;
import android.view.View;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Editable text = ConfirmPasswordPresenter.getConfirmPasswordInterface(this.presenter).getOldPasswordInput().getTextInputEditText().getText();
        Intrinsics.areEqual(text, "confirmPasswordInterface\u2026ut.textInputEditText.text");
        String oldPassword = StringsKt.trim(text).toString();
        text = ConfirmPasswordPresenter.getConfirmPasswordInterface(this.presenter).getNewPasswordInput().getTextInputEditText().getText();
        Intrinsics.areEqual(text, "confirmPasswordInterface\u2026ut.textInputEditText.text");
        String newPassword = StringsKt.trim(text).toString();
        if(this.presenter.validatePasswords(oldPassword, newPassword)) {
            ConfirmPasswordPresenter.getConfirmPasswordRequestClientInterface(this.presenter).verifyPassword(oldPassword, new WeakReference<>(ConfirmPasswordPresenter.getContext(this.presenter)), new ConfirmResultHandler(this));
        }

    }

    /**
     * ConfirmResultHandler reads this presenter to show the error toast when verification fails.
     */
    final ConfirmPasswordPresenter presenter;

    ConfirmClickListener(ConfirmPasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
