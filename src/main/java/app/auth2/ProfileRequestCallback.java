/*
 * Routes the result of the profile-token request back to ProfileTokenLambda's two-argument
 * callback. A success yields (token, null) and a failure yields (null, error).
 */
package app.auth2;

import app.auth.AuthValidator;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;

import kotlin.jvm.internal.Intrinsics;

import logging.core.Logger;

import java.util.Map;

// ─────────────────────────────────────────────────────────────
// Passes the extracted profile token, or the request error, to the owner's callback
// ─────────────────────────────────────────────────────────────
public final class ProfileRequestCallback implements RequestListener {
    final ProfileTokenLambda owner;

    ProfileRequestCallback(ProfileTokenLambda owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // AuthValidator.extractToken pulls the token out of the raw response, and whatever it
        // returns, even null, is passed on with no error.
        this.owner.callback.invoke(AuthValidator.extractToken(data), null);
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // The callback runs before the log call, so the caller gets the error text first.
        this.owner.callback.invoke(null, error);
        Logger.error(error);
    }
}
