/*
 * Connects the forgot-password screen to the app store. The presenter subscribes to the store,
 * receives only the forgot-password Session (mapped by SessionStreamMapper, with repeats skipped)
 * and turns each new state into calls to the success, failure and submit callbacks that the view
 * has registered. User actions go the other way as store actions: reset request, remember-email
 * flag, loading finished, link sent and session clear. The callbacks should be set before
 * subscribe(), because the store may deliver the current state right away, and unsubscribe() stops
 * any further newState calls.
 */
package app.forgotpassword.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.shared.store.action.ClearSessionAction;
import app.shared.store.action.ResetLinkSentAction;
import app.state.events.LoadingFinishedEvent;
import app.shared.store.action.RequestPasswordResetAction;
import app.shared.store.action.SetRememberEmailAction;
import app.shared.store.state.Session;
import app.store.AppStoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StoreSubscriber;

import java.lang.ref.WeakReference;

public final class ForgotPasswordPresenter implements StoreSubscriber<Session> {

    private final String tag;
    /**
     * The fragment and context are held weakly, so this presenter does not keep them reachable
     * after the screen is gone.
     */
    private WeakReference<Fragment> fragmentRef;
    private WeakReference<Context> contextRef;
    /**
     * All four callbacks are null until their setters run, and newState skips a callback that is
     * still null.
     */
    private kotlin.jvm.functions.Function0<?> onSubmitCallback;
    private kotlin.jvm.functions.Function0<?> onSuccessCallback;
    private kotlin.jvm.functions.Function0<?> onFailureCallback;
    private kotlin.jvm.functions.Function1<? super String, ?> onErrorCallback;

    public ForgotPasswordPresenter(Fragment forgotPasswordFragment,
                                   Context context) {
        Intrinsics.checkParameterIsNotNull(forgotPasswordFragment, "forgotPasswordFragment");
        Intrinsics.checkParameterIsNotNull(context, "context");

        tag = "FORGOT_PASSWORD_TAG";
        fragmentRef = new WeakReference<>(forgotPasswordFragment);
        contextRef = new WeakReference<>(context);
    }

    public final void setOnErrorCallback(kotlin.jvm.functions.Function1<? super String, ?> callback) {
        onErrorCallback = callback;
    }

    public final void setOnFailureCallback(kotlin.jvm.functions.Function0<?> callback) {
        onFailureCallback = callback;
    }

    public final void setOnSubmitCallback(kotlin.jvm.functions.Function0<?> callback) {
        onSubmitCallback = callback;
    }

    public final void setOnSuccessCallback(kotlin.jvm.functions.Function0<?> callback) {
        onSuccessCallback = callback;
    }

    public final void subscribe() {
        // The mapper narrows each AppState to its forgot-password Session and drops states equal
        // to the previous one, so newState only sees changes.
        AppStoreKt.getAppStore().subscribe(this, SessionStreamMapper.INSTANCE);
    }

    public final void unsubscribe() {
        AppStoreKt.getAppStore().unsubscribe(this);
    }

    @Override
    public void newState(Session newViewState) {
        if (newViewState != null) {
            if (newViewState.isSuccessful()) {
                if (onSuccessCallback != null) {
                    kotlin.jvm.functions.Function0<?> callback = onSuccessCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            } else if (!newViewState.isSuccessful()) {
                if (onFailureCallback != null) {
                    kotlin.jvm.functions.Function0<?> callback = onFailureCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
            if (newViewState.isSubmitted()) {
                if (onSubmitCallback != null) {
                    kotlin.jvm.functions.Function0<?> callback = onSubmitCallback;
                    if (callback != null) {
                        callback.invoke();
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

    /** The request started: loading. */
    public final void startLoading() {
        // This dispatches the same RequestPasswordResetAction as requestPasswordReset, by
        // delegating to it.
        requestPasswordReset();
    }

    /** The request ended, with or without success: loading over. */
    public final void finishLoading() {
        AppStoreKt.getAppStore().dispatch(new LoadingFinishedEvent());
    }

    /** The reset link was sent. */
    public final void setSucceeded(boolean succeeded) {
        // Only true dispatches; passing false dispatches nothing and leaves the store unchanged.
        if (succeeded) {
            AppStoreKt.getAppStore().dispatch(new ResetLinkSentAction());
        }
    }

    public final void clearSession() {
        AppStoreKt.getAppStore().dispatch(new ClearSessionAction());
    }
}
