/*
 * Keeps the one app-wide Redux store in a static field. getAppStore throws until setAppStore has
 * assigned it.
 */
package app.store;

import app.state.model.AppState;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlin.Store;

public final class AppStoreKt {
    public static Store<AppState> appStore;

    public static final Store<AppState> getAppStore() {
        Store<AppState> store = appStore;
        if (store != null) {
            return store;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appStore");
        // Never reached, because the call above always throws. It only gives the method a throw at
        // its end in place of a return.
        throw null;
    }

    public static final void setAppStore(Store<AppState> store) {
        Intrinsics.checkParameterIsNotNull(store, "<set-?>");
        appStore = store;
    }
}
