package app.store;

import app.state.model.AppState;
import kotlin.jvm.internal.Intrinsics;
import i.c.h_2;

/**
 * Holds the single app-wide store. It must be set through setAppStore before any getAppStore call.
 */
public final class AppStoreKt {
    public static h_2<AppState> appStore;

    public static final h_2<AppState> getAppStore() {
        h_2<AppState> store = appStore;
        if (store != null) {
            return store;
        }
        // An unset store fails loudly here instead of handing a null to callers.
        Intrinsics.throwUninitializedPropertyAccessException("appStore");
        // The call above always throws. This line only satisfies Java's rule that the method must
        // return or throw.
        throw null;
    }

    public static final void setAppStore(h_2<AppState> store) {
        // Null is rejected, so once set, the store can never be cleared back to null.
        Intrinsics.checkParameterIsNotNull(store, "<set-?>");
        appStore = store;
    }
}
