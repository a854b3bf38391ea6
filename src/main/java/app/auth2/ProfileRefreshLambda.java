/*
 * A three-argument callback that retries login with the given username and password under the
 * request tag PROFILE_REFRESH_REQ. The third argument, an error message, is ignored, so the login
 * runs even when an error is passed.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileRefreshLambda extends Lambda<Unit> implements Function3<String, String, String, Unit> {
   final ProfileManager owner;

    ProfileRefreshLambda(ProfileManager owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String username, String password, String errorMsg) {
       requestProfileRefresh(username, password, errorMsg);
        return Unit.INSTANCE;
    }

    public final void requestProfileRefresh( String username,  String password,  String errorMsg) {
        // Null credentials throw here, before login is reached.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.owner.login(username, password, "PROFILE_REFRESH_REQ");
    }
}
