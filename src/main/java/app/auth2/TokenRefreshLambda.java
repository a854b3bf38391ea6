/*
 * Uses decrypted auth data to refresh the OAuth token. It parses the string as AuthData JSON and
 * checks its credentials through ProfileManager. From those it builds refresh params, which
 * owner.postProfileRequest posts to the OAUTH_REFRESH URL read from the app config. Every failure
 * branch calls logout(false).
 */
package app.auth2;

import android.content.Context;

import app.auth.AuthData;
import app.booking.request.DxUrlBuilder;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.core.Logger;

import java.util.Map;

// ─────────────────────────────────────────────────────────────
// Token refresh
// ─────────────────────────────────────────────────────────────
final class TokenRefreshLambda extends Lambda<Unit> implements Function1<String, Unit> {
     final ProfileManager owner;

    TokenRefreshLambda(ProfileManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String data) {
        handleRefreshData(data);
        return Unit.INSTANCE;
    }

    public final void handleRefreshData( String data) {
        // Unlike in AuthDataLambda, a null or empty decryption result also logs the user out.
        if (data == null || data.length() == 0) {
            Logger.error("Auth Data Decryption Failed");
            owner.logout(false);
        } else {
            AuthData authData = CoreUtilsKt.getGson().fromJson(data, AuthData.class);
            ProfileManager manager  = this.owner;
            Intrinsics.checkNotNullExpressionValue(authData, "authData");
            if (ProfileManager.hasValidCredentials(manager,authData)) {
                Map params = (Map)ProfileManager.getRefreshParams(this.owner,authData);
                Context context = ProfileManager.getContext(this.owner);
                // Starts empty, so a missing context leads to the not-configured branch and not to
                // a null URL.
                String refreshUrl = "";
                if (context != null) {
                    refreshUrl = DxUrlBuilder.INSTANCE.readConfigValue(context, "OAUTH_REFRESH");
                }

                boolean hasRefreshUrl;
                if (refreshUrl.length() > 0) {
                    hasRefreshUrl = true;
                } else {
                    hasRefreshUrl = false;
                }

                if (hasRefreshUrl) {
                    // From here postProfileRequest owns the request, and this lambda does nothing
                    // with its result.
                    this.owner.postProfileRequest(refreshUrl, params);
                } else {
                    this.owner.logout(false);
                    Logger.error("Refresh url not configured -> Token Refresh");
                }
            } else {
                owner.logout(false);
                Logger.error("Auth Data not configured -> Token Refresh");
            }
        }
    }
}
