/*
 * Does the same as LoginEventAction: it saves the logged-in flag as "true" or "false" under the
 * login preference, then dispatches a ProfileLoadedEvent to the app store.
 */
package app.auth2;

import app.cache.bridge.SessionState;
import app.store.AppStoreKt;
import app.trips.UpcomingTripStore;
import app.events.ProfileLoadedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginTrackingAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LoginTrackingAction INSTANCE = new LoginTrackingAction();

    LoginTrackingAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        logLogin();
        return Unit.INSTANCE;
    }

    public final void logLogin() {
        // String.valueOf turns the boolean from isLoggedIn into the stored text.
        UpcomingTripStore.putPreference("login", String.valueOf(SessionState.isLoggedIn()));
      AppStoreKt.getAppStore().dispatch(new ProfileLoadedEvent());
    }
}
