/*
 * Takes the Boolean result of the email check started by SubmitClickListener. It marks the
 * presenter as succeeded, or shows a request-failed toast, and then ends loading.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import app.resources.cache.ResourceCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForgotPasswordResultHandler extends Lambda implements Function1 {
    ForgotPasswordResultHandler(SubmitClickListener $outer) {
        super(1);
        this.owner = $outer;
    }

    @Override
    public Object invoke(Object param1) {
        handleResult(((Boolean) param1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void handleResult(boolean valid) {
        if(valid) {
            ForgotPasswordPresenter.getForgotPasswordView(this.owner.fragment).getPresenter().setSucceeded(true);
        } else {
            ForgotPasswordPresenter.showToast(this.owner.fragment, ResourceCache.instance.getString("tx_merci_app_requestfailed"));
        }

        // This runs after either branch, so the loading started before the request is ended
        // whatever the result.
        ForgotPasswordPresenter.getForgotPasswordView(this.owner.fragment).getPresenter().finishLoading();
    }

    final SubmitClickListener owner;
}
