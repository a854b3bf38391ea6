/*
 * Adapts a byte-array ErrorCallback to a three-argument result function. On success it passes the
 * stored url, the response decoded as UTF-8, and null. On error it passes two empty strings and
 * null.
 */
package app.auth2;

import app.core.callback.ErrorCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

// ─────────────────────────────────────────────────────────────
// Passes the stored value and the decoded response to onResult; empty strings on error
// ─────────────────────────────────────────────────────────────
public final class RequestCallback implements ErrorCallback {
    final String url;
    final ProfileManager profile;
    final Function3<String, String, String, Unit> onResult;

    RequestCallback(String url, ProfileManager profile, Function3<String, String, String, Unit> onResult) {
        this.url = url;
        this.profile = profile;
        this.onResult = onResult;
    }

    @Override
    public void onSuccess(String reqTag, byte[] data) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Function3 callback = this.onResult;
        String url = this.url;
        // A null url throws through Intrinsics.throwNpe and never reaches the callback.
        if (url != null) {
            callback.invoke(url, new String(data, Charsets.UTF_8), (Object) null);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onError(String reqTag, String error) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        // The first two slots get empty strings rather than nulls. This keeps receivers that
        // reject null there, such as ProfileTokenLambda and ProfileRefreshLambda, from throwing.
        this.onResult.invoke("", "", (String) null);
    }
}
