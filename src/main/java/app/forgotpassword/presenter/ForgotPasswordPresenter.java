package app.forgotpassword.presenter;

import android.content.Context;

import app.shared.store.action.ClearSessionAction;
import app.shared.store.action.RequestPasswordResetAction;
import app.shared.store.action.SetRememberEmailAction;
import app.shared.store.state.Session;
import app.store.AppStoreKt;

import b.l.a.h_2;

import f.g.a.b_2;
import f.g.b.k_2;
import f.n;

import i.c.i_2;

import java.lang.ref.WeakReference;

/**
 * Turns store Session updates into view callbacks and dispatches forgot-password actions to the
 * app store.
 */
public final class ForgotPasswordPresenter implements i_2<Session> {

    private final String tag;
    /**
     * WeakReference lets the fragment and context be collected while this presenter is still
     * referenced.
     */
    private WeakReference<h_2> fragmentRef;
    private WeakReference<Context> contextRef;
    private f.g.a.a_2<n> onSubmitCallback;
    private f.g.a.a_2<n> onSuccessCallback;
    private f.g.a.a_2<n> onFailureCallback;
    private b_2<? super String, n> onErrorCallback;

    public ForgotPasswordPresenter(h_2 forgotPasswordFragment,
                                   Context context) {
        k_2.b(forgotPasswordFragment, "forgotPasswordFragment");
        k_2.b(context, "context");

        tag = "FORGOT_PASSWORD_TAG";
        fragmentRef = new WeakReference<>(forgotPasswordFragment);
        contextRef = new WeakReference<>(context);
    }

    public final void setOnErrorCallback(b_2<? super String, n> callback) {
        onErrorCallback = callback;
    }

    public final void setOnFailureCallback(f.g.a.a_2<n> callback) {
        onFailureCallback = callback;
    }

    public final void setOnSubmitCallback(f.g.a.a_2<n> callback) {
        onSubmitCallback = callback;
    }

    public final void setOnSuccessCallback(f.g.a.a_2<n> callback) {
        onSuccessCallback = callback;
    }

    /**
     * Each subscribe should be matched by unsubscribe, or this presenter stays registered with the
     * store after the view is gone.
     */
    public final void subscribe() {
        AppStoreKt.getAppStore().a(this, SessionStreamMapper.INSTANCE);
    }

    public final void unsubscribe() {
        AppStoreKt.getAppStore().unsubscribe(this);
    }

    @Override
    public void a(Session newViewState) {
        if (newViewState != null) {
            if (newViewState.isSuccessful()) {
                if (onSuccessCallback != null) {
                    f.g.a.a_2<n> callback = onSuccessCallback;
                    if (callback != null) {
                        n result = callback.a();
                    }
                }
            } else if (!newViewState.isSuccessful()) {
                if (onFailureCallback != null) {
                    f.g.a.a_2<n> callback = onFailureCallback;
                    if (callback != null) {
                        n result = callback.a();
                    }
                }
            }
            if (newViewState.isSubmitted()) {
                if (onSubmitCallback != null) {
                    f.g.a.a_2<n> callback = onSubmitCallback;
                    if (callback != null) {
                        n result = callback.a();
                    }
                }
            }
        }
    }

    public final void requestPasswordReset() {
        AppStoreKt.getAppStore().dispatch(new RequestPasswordResetAction());
    }

    public final void setRememberEmail(boolean b) {
        AppStoreKt.getAppStore().dispatch(new SetRememberEmailAction(b));
    }

    public final void clearSession() {
        AppStoreKt.getAppStore().dispatch(new ClearSessionAction());
    }
}
