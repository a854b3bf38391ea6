package app.password.confirm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.rekotlin.StoreSubscriber;

import java.lang.ref.WeakReference;

import app.model.password.confirm.ConfirmPasswordState;
import app.store.AppStoreKt;

/**
 * Dispatches each confirm password state to whichever callbacks are set; any callback left unset
 * is simply skipped.
 */
public final class PasswordConfirmObserver implements StoreSubscriber<ConfirmPasswordState> {
    /**
     * The fragment and context are held weakly, so this observer does not keep them reachable;
     * neither reference is read in this class.
     */
    private WeakReference<Fragment> confirmPasswordFragmentRef;
    private WeakReference<Context> contextRef;
    private Function0<Unit> onMatchCallback;
    private Function0<Unit> onExpiredCallback;
    private Function0<Unit> onMismatchCallback;
    private Function1<? super String, Unit> onErrorCallback;
    private final String confirmPasswordTag;
    private final String validateLinkTag;

    /**
     * Creates a new instance of the PasswordConfirmObserver.
     */
    public PasswordConfirmObserver(Fragment confirmPasswordFragment, Context context) {
        super();
        this.confirmPasswordTag = "CONFIRM_PASSWORD_TAG";
        this.validateLinkTag = "VALIDATE_LINK_TAG";

        Intrinsics.checkParameterIsNotNull(confirmPasswordFragment, "confirmPasswordFragment");
        Intrinsics.checkParameterIsNotNull(context, "context");

        confirmPasswordFragmentRef = new WeakReference<Fragment>(confirmPasswordFragment);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Set call back to be called when the provided password matches the password stored in the state.
     *
     * @param callback {Function} the callback.
     * @return none.
     */
    public final void setOnMatchCallback(Function0<Unit> callback) {
        onMatchCallback = callback;
    }

    /**
     * Set call back to be called when the state reports an expired link.
     *
     * @param callback {Function} the callback.
     */
    public final void setOnExpiredCallback(Function0<Unit> callback) {
        onExpiredCallback = callback;
    }

    /**
     * Set call back to be called when the provided password does not match the password stored in the state.
     *
     * @param callback {Function} the callback.
     * @return none.
     */
    public final void setOnMismatchCallback(Function0<Unit> callback) {
        onMismatchCallback = callback;
    }

    /**
     * Stops observing the app store.
     */
    public final void unregister() {
      // The same instance must be passed here as in register, so unregister has to be called on
      // the registered observer.
      AppStoreKt.getAppStore().unsubscribe(this);
    }

    /**
     * Set call back to be called when an error occurs.
     *
     * @param callback {Function} the callback.
     * @return none.
     */
    public final void setOnErrorCallback(Function1<? super String, Unit> callback) {
        onErrorCallback = callback;
    }

    /**
     * Starts observing the confirm password state of the app store.
     */
    public final void register() {
        AppStoreKt.getAppStore()
                .subscribe(this, ResultStreamMapper.INSTANCE);
    }

    /**
     * Called when the observed state has a new value
     *
     * @param confirmPasswordState new value of the state
     */
    @Override
    public void newState(final ConfirmPasswordState confirmPasswordState) {
        // A null state is ignored, so no callback fires for it.
        if (confirmPasswordState != null) {
            Unit notif;
            // Exactly one of match or mismatch can run per state, and the expiry check below is
            // separate. So an expired state runs match or mismatch first, then expired.
            if (confirmPasswordState.isMatched()) {
                if (onMatchCallback != null) {
                    onMatchCallback.invoke();
                }
            } else if (!confirmPasswordState.isMatched() && onMismatchCallback != null) {
                onMismatchCallback.invoke();
            }

            // This check runs after the match result for every non-null state, so
            // onExpiredCallback is always the last callback invoked.
            if (confirmPasswordState.isExpired()) {
                if (onExpiredCallback != null) {
                  onExpiredCallback.invoke();
                }
            }

        }
    }
}
