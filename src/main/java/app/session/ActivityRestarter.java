/*
 * Asks the shared app store to restart a given activity by dispatching a navigation event that
 * carries the activity's class name and the action "RESTART".
 */
package app.session;

import androidx.appcompat.app.AppCompatActivity;

import app.common.core.navigation.event.action.ActivityNavigationEvent;

import app.store.AppStoreKt;
import app.state.model.AppState;

import org.rekotlin.Store;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRestarter {
    public static final ActivityRestarter INSTANCE = new ActivityRestarter();

    private ActivityRestarter() {
    }

    public final void restartActivity(AppCompatActivity safeActivity) {
        Intrinsics.checkParameterIsNotNull(safeActivity, "safeActivity");
        Store<AppState> appStore = AppStoreKt.getAppStore();
        // The simple name drops the package, so an activity class app.ui.MainActivity yields
        // "MainActivity".
        String simpleName = safeActivity.getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "safeActivity.javaClass.simpleName");
        // The WeakReference keeps the event from holding the activity strongly; the final argument
        // is always null here.
        appStore.dispatch(new ActivityNavigationEvent(simpleName, "RESTART", new WeakReference<>(safeActivity), null));
    }
}
