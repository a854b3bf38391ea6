/*
 * Android Application subclass that builds the app-wide Redux store and its navigation router at
 * startup and exposes the running instance. onCreate runs in a fixed order: it publishes the
 * instance, creates the store with its reducer and effect, wraps the store in a Router driven by
 * an id-based navigator, sets session and request values, runs the shared initializer and only
 * then creates the navigation event handler. The enabled and tracking flags are plain mutable
 * switches that start true.
 */
package com.dalrotia.mercimdp;

import android.content.Context;

import app.core.network.ApiRequest;
import app.startup.AppInitializer;
import app.state.model.AppState;
import app.store.AppStoreKt;
import app.cache.bridge.SessionState;
import com.dalrotia.mercimdp.dispatch.NavigationEventHandler;
import com.dalrotia.mercimdp.navigation.IdRouteNavigator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.Store;
import org.rekotlinrouter.Router;

public final class AppController extends androidx.multidex.MultiDexApplication {
    /**
     * Set in onCreate and null until then, so the static getter can return null while the
     * Companion getter throws.
     */
    private static AppController instance;
    public static final AppController.Companion Companion = new AppController.Companion(null);
    public NavigationEventHandler navigationHandler;
    /**
     * Router that follows only the store's navigation slice, because AppStateSubscriptionMapper
     * narrows each subscription to NavigationState.
     */
    private Router<AppState> store;
    private boolean enabled = true;
    private boolean tracking = true;

    public static final AppController getInstance() {
        return instance;
    }

    private final void initStore() {
        AppReducer reducer = AppReducer.INSTANCE;
        // The store's one effect: the retro claim's server call.
        AppStoreKt.setAppStore(new Store<AppState>(reducer, null, java.util.Collections.singletonList(new app.miles.effect.RetroClaimEffect(this)), false, 8, null));
        Store appStore = AppStoreKt.getAppStore();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.areEqual(applicationContext, "applicationContext");
        IdRouteNavigator navigator = new IdRouteNavigator(applicationContext);
        AppStateSubscriptionMapper subscriptionMapper = AppStateSubscriptionMapper.INSTANCE;
        this.store = new Router<>(appStore, navigator, subscriptionMapper);
    }

    private final void initAnalytics() {
        SessionState.setDeviceId(String.valueOf(8));
        ApiRequest.sender.setVersion("4.0");
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has created the
     * handler.
     */
    public final NavigationEventHandler getNavigationHandler() {
        NavigationEventHandler handler = this.navigationHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationHandler");
            throw null;
        }

        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the store and initializer are set up, so getInstance already works
        // inside those steps.
        instance = this;
        this.initStore();
        this.initAnalytics();
        AppInitializer initializer = AppInitializer.Companion.getInstance();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.areEqual(applicationContext, "applicationContext");
        initializer.initialize(applicationContext);
        // Created last, so getNavigationHandler still throws during every step above.
        this.navigationHandler = new NavigationEventHandler();
    }

    public final void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public final boolean getTracking() {
        return this.tracking;
    }

    public static final class Companion {
        public final AppController getInstance() {
            // Synchronized on the companion object, and throws instead of returning null when
            // onCreate has not run yet.
            synchronized (this) {
                AppController controller = AppController.getInstance();
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }

                return controller;
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
