/*
 * Callback given to verifyPassword: invoke unboxes the Boolean result and onResult dispatches
 * app-store events. On success it sends a password-change-succeeded event and then
 * loading-finished. On failure it sends loading-finished and then shows a request-failed toast
 * through the click listener's presenter.
 */
package app.loyalty.confirmpassword;

import app.store.AppStoreKt;
import app.state.events.LoadingFinishedEvent;
import app.state.events.PasswordChangeSucceededEvent;

import app.resources.cache.ResourceCache;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ConfirmResultHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final void onResult(boolean success) {
        if(success) {
            AppStoreKt.getAppStore().dispatch(new PasswordChangeSucceededEvent());
            AppStoreKt.getAppStore().dispatch(new LoadingFinishedEvent());
        } else {
            AppStoreKt.getAppStore().dispatch(new LoadingFinishedEvent());
            ConfirmPasswordPresenter.showErrorToastFor(this.clickListener.presenter, ResourceCache.Companion.getString("tx_merci_app_requestfailed"));
        }

    }

    final ConfirmClickListener clickListener;

    @Override
    public Object invoke(Object value) {
        // A null or non-Boolean argument fails here, at the cast or the unboxing.
        this.onResult(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    ConfirmResultHandler(ConfirmClickListener clickListener) {
        super(1);
        this.clickListener = clickListener;
    }
}
