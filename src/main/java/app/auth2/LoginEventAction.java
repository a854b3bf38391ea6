/*
 * A no-argument action that stores the current logged-in flag, as the text "true" or "false",
 * under the login preference. It then dispatches a ProfileLoadedEvent to the app store.
 */
package app.auth2;

import app.cache.bridge.SessionState;
import app.store.AppStoreKt;
import app.trips.UpcomingTripStore;
import app.events.ProfileLoadedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginEventAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LoginEventAction INSTANCE = new LoginEventAction();

    LoginEventAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        logLogin();
        return Unit.INSTANCE;
    }

    public final void logLogin() {
        // The flag is written first, so it is already stored when the event is dispatched.
        UpcomingTripStore.putPreference("login", String.valueOf(SessionState.isLoggedIn()));
       AppStoreKt.getAppStore().dispatch(new ProfileLoadedEvent());
    }
}
