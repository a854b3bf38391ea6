/*
 * Adapts a byte-array ErrorCallback to a one-argument String function, the form that
 * AuthDataLambda and TokenRefreshLambda take.
 */
package app.auth2;

import app.core.callback.ErrorCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

// ─────────────────────────────────────────────────────────────
// Decodes a byte response to a String and passes it to onResult; null on error
// ─────────────────────────────────────────────────────────────
public final class StringResultCallback implements ErrorCallback {
    final Function1<String, Unit> onResult;

    StringResultCallback(Function1<String, Unit> onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onSuccess(String reqTag, byte[] data) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        // The bytes are decoded as UTF-8, so an empty body becomes an empty string, which those
        // lambdas treat as a failed decryption.
        this.onResult.invoke(new String(data, Charsets.UTF_8));
    }

    @Override
    public void onError(String reqTag, String error) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        // null signals the failure, and the error text itself is dropped.
        this.onResult.invoke(null);
    }
}
