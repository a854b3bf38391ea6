/*
 * Requests a profile token. As a three-argument function it takes a username, a password and an
 * earlier error message. When that error is present it goes straight to the callback. Otherwise it
 * posts the digital login form from LoginRequests as a JSON request tagged PROFILE_TOKEN_REQ, and
 * ProfileRequestCallback carries the response back to the callback held here.
 */
package app.auth2;

import app.auth.request.LoginRequests;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class ProfileTokenLambda extends Lambda<Unit> implements Function3<String, String, String, Unit> {
    /**
     * Receives (token, null) on success and (null, error) on failure.
     */
    final Function2<String, String, Unit> callback;

    ProfileTokenLambda(Function2<String, String, Unit> callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Unit invoke(String p1, String p2, String p3) {
        requestProfileToken(p1, p2, p3);
        return Unit.INSTANCE;
    }

    public final void requestProfileToken(String username, String password, String errorMsg) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // An error from the earlier step is passed on as it is, and no network call is made.
        if (errorMsg != null) {
            this.callback.invoke(null, errorMsg);
            return;
        }

        Pair request = LoginRequests.INSTANCE.buildDigitalLoginRequest(username, password);
        String url = (String) request.getFirst();
        Map params = (Map) request.getSecond();

        // buildPostString flattens the ID, PIN and LANGUAGE fields into the JSON_PARAM entry.
        String postString = CoreUtilsKt.buildPostString(params);

        Map requestObj = MapsKt.mapOf(
                TuplesKt.to(ApiRequest.RequestKey.URL, url),
                TuplesKt.to(ApiRequest.RequestKey.METHOD, "POST"),
                TuplesKt.to(ApiRequest.RequestKey.TYPE, "JSON"),
                TuplesKt.to(ApiRequest.RequestKey.JSON_PARAM, postString),
                TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "PROFILE_TOKEN_REQ")
        );
        ApiRequest.RequestSender.send(requestObj, (RequestListener) (new ProfileRequestCallback(this)));
    }
}
