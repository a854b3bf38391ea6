/*
 * Reads and trims the email field, then has the presenter validate it. Only a valid id is saved
 * under USER_ID, starts loading and is sent to the request client's registration check, whose
 * result reaches ForgotPasswordResultHandler.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import app.preferences.AppPreferences;

import java.lang.ref.WeakReference;

public final class SubmitClickListener implements View.OnClickListener {
    final ForgotPasswordPresenter fragment;

    @Override
    public final void onClick(View it) {
        Editable text = ForgotPasswordPresenter.getForgotPasswordView(this.fragment).getEmailInput().getTextInputEditText().getText();
        String userId = kotlin.text.StringsKt.trim(text).toString();
        boolean isValid;
        if(fragment.validateUserId(userId)) {
            isValid = true;
        } else {
            isValid = false;
        }

        // With an invalid id, the click does nothing: no save, no loading and no request.
        if(isValid) {
            SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
            SharedPreferences.Editor updated = editor.putString("USER_ID", userId);
            updated.apply();
            ForgotPasswordPresenter.getForgotPasswordView(fragment).getPresenter().startLoading();
            // The context goes in a WeakReference, so the pending request does not hold it
            // strongly.
            ForgotPasswordPresenter.getRequestClient(fragment).checkEmailRegistered(userId, new WeakReference<>(ForgotPasswordPresenter.getContext(fragment)), new ForgotPasswordResultHandler(this));
        }

    }

    public SubmitClickListener(ForgotPasswordPresenter fragment) {
        this.fragment = fragment;
    }
}
