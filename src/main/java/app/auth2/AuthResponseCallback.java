/*
 * Decides from the auth response whether the session stays. A non-empty result from
 * ProfileManager.decryptField on the response counts as an error message: it is logged and
 * followed by logout(false). Otherwise the body is parsed as AuthData, and if its credentials are
 * valid the raw response is saved through saveUserName. A network error or invalid credentials
 * also log the user out.
 */
package app.auth2;

import app.auth.AuthData;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import logging.core.Logger;

import java.util.Map;

public final class AuthResponseCallback implements RequestListener {
    final ProfileManager owner;

    AuthResponseCallback( ProfileManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        int hasError;
        // On the error path decryptField is called a second time to get the text to log, so it
        // runs twice on the same data.
        if (ProfileManager.decryptField(owner, data).length() > 0) {
            hasError = 1;
        } else {
            hasError = 0;
        }

        if (hasError != 0) {
            Logger.error(ProfileManager.decryptField(owner, data));
            owner.logout(false);
        } else {
            AuthData authenticationData = CoreUtilsKt.getGson().fromJson(data, AuthData.class);
            ProfileManager manager = owner;
            Intrinsics.checkNotNullExpressionValue(authenticationData, "authenticationData");
            if (ProfileManager.hasValidCredentials(manager ,authenticationData)) {
                // The raw response text is passed on, not the parsed AuthData object.
                ProfileManager.saveUserName(owner ,data);
            } else {
                owner.logout(false);
            }
        }

    }

    @Override
    public void onError( String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
     owner.logout(false);
    }
}
