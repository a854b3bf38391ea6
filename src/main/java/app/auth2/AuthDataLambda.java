/*
 * Handles the decrypted auth data string, which arrives as a one-argument function call. It parses
 * the string as AuthData JSON with Gson and checks the credentials through ProfileManager. If they
 * pass, it posts a profile request to the configured viewProfileUrl, with ProfileManager's access
 * params as the body and its access token as the headers. The response goes to the owning
 * ProfileManager as the RequestListener, tagged OAUTHREQUEST. Every failure branch logs an error,
 * and the invalid-credentials and missing-URL branches also call logout(false).
 */
package app.auth2;

import app.auth.AuthData;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.resources.cache.ResourceCache;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.core.Logger;

import java.util.Map;

// ─────────────────────────────────────────────────────────────
// Requests the profile with the decrypted auth data
// ─────────────────────────────────────────────────────────────
final class AuthDataLambda extends Lambda<Unit> implements Function1<String, Unit> {
     final ProfileManager owner;

    AuthDataLambda(ProfileManager owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String data) {
        handleAuthData(data);
        return Unit.INSTANCE;
    }

    public final void handleAuthData( String data) {
        // Null or empty input counts as a failed decryption. Only an error is logged and no logout
        // follows, unlike in TokenRefreshLambda.
        if (data == null || data.length() == 0) {
            Logger.error("Auth Data Decryption Failed");
        } else {
            AuthData authData = CoreUtilsKt.getGson().fromJson(data, AuthData.class);
            ProfileManager manager = owner;
            Intrinsics.checkNotNullExpressionValue(authData, "authData");
            // The credentials must pass hasValidCredentials before any params or headers are built
            // from them.
            if (ProfileManager.hasValidCredentials(manager ,authData)) {
                Map params = (Map)ProfileManager.getAccessParams(owner ,authData);
                Object headers = ProfileManager.getAccessToken(owner ,authData);
                // An empty viewProfileUrl takes the not-configured branch below.
                String profileUrl = ResourceCache.instance.getString("viewProfileUrl");
                boolean hasProfileUrl;
                if (profileUrl.length() > 0) {
                    hasProfileUrl = true;
                } else {
                    hasProfileUrl = false;
                }

                if (hasProfileUrl) {
                    // The profile call is a JSON POST with no distil token. The body is the access
                    // params joined by buildPostString, and the headers object is passed on
                    // exactly as getAccessToken returned it.
                    Map requestObj = MapsKt.mapOf(new Pair[]{TuplesKt.to(ApiRequest.RequestKey.TYPE, "JSON"), TuplesKt.to(ApiRequest.RequestKey.METHOD, "POST"), TuplesKt.to(ApiRequest.RequestKey.URL, profileUrl), TuplesKt.to(ApiRequest.RequestKey.JSON_PARAM, CoreUtilsKt.buildPostString(params)), TuplesKt.to(ApiRequest.RequestKey.REQUEST_HEADERS, headers), TuplesKt.to(ApiRequest.RequestKey.DISTIL_TOKEN_NEEDED, false), TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "OAUTHREQUEST")});
                    // Casting owner to RequestListener means ProfileManager gets the result under
                    // the tag OAUTHREQUEST.
                    ApiRequest.RequestSender.send(requestObj, (RequestListener)owner);
                } else {
                    owner.logout(false);
                    Logger.error("Profile url not configured -> Profile Refresh");
                }
            } else {
                owner.logout(false);
                Logger.error("Auth Data not configured -> Profile Refresh");
            }
        }
    }
}
