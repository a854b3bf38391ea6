/*
 * Asks the server for a key only when the package passed to checkKey is the session's own, and
 * saves the response's ENC field to preferences under ENCRYPTION. checkKey records the package and
 * callback in static fields and sends the request with this object as listener; onSuccess compares
 * the recorded package again before writing. The callback receives true on every path: when the
 * package differs, after success, after a request error and after an exception while handling the
 * response.
 */
package app.encryption;

import android.content.SharedPreferences;

import app.cache.bridge.SessionState;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.preferences.AppPreferences;
import app.session.CryptoHelper;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import timber.log.Timber;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.json.JSONObject;

public final class KeyFetchManager implements RequestListener {
    /**
     * Each checkKey call replaces this, so overlapping calls notify only the most recent callback.
     */
    private static Function1<? super Boolean, Unit> callback = null;
    /**
     * Read in onSuccess to decide whether to store; it reflects the latest checkKey call, not
     * necessarily the one whose request is answering.
     */
    private static String currentPackage = "";
    public static final KeyFetchManager INSTANCE = new KeyFetchManager();

    private KeyFetchManager() {
    }

    public final void checkKey(String packageName, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        currentPackage = packageName;
        KeyFetchManager.callback = callback;
        // The URL and form map are built before the package check, even when no request follows.
        Pair<String, Map<String, String>> pair = CryptoHelper.INSTANCE.buildEncryptUrl(packageName);
        String url = pair.component1();
        Map<String, String> map = pair.component2();
        // Only the session's own package requests a key; others report success directly.
        if (Intrinsics.areEqual((Object) packageName, (Object) SessionState.getPackageName())) {
            requestKey(url, map);
            return;
        }
        Function1 function1 = KeyFetchManager.callback;
        if (function1 != null) {
            Unit unit = (Unit) function1.invoke(Boolean.valueOf(true));
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        Function1 function1 = callback;
        if (function1 != null) {
            Unit unit = (Unit) function1.invoke(Boolean.valueOf(true));
        }
        Timber.e(error);
    }

    private final void requestKey(String url, Map<String, String> map) {
        // Sends a POST with the form map as a JSON body and a fixed Referer header; the
        // ENCRYPTION_REQ tag returns as reqTag to the listener methods.
        ApiRequest.Companion.send(MapsKt.mapOf(TuplesKt.to(ApiRequest.RequestKey.URL, url), TuplesKt.to(ApiRequest.RequestKey.METHOD, "POST"), TuplesKt.to(ApiRequest.RequestKey.REQUEST_HEADERS, MapsKt.mapOf(TuplesKt.to("Referer", "http://www.airline.example"))), TuplesKt.to(ApiRequest.RequestKey.TYPE, "JSON"), TuplesKt.to(ApiRequest.RequestKey.JSON_PARAM, CoreUtilsKt.buildPostString(map, null, 1, null)), TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "ENCRYPTION_REQ")), this);
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        try {
            if (Intrinsics.areEqual((Object) currentPackage, (Object) SessionState.getPackageName())) {
                JSONObject jsonObject = CoreUtilsKt.toJsonObject(data, null, 1, null);
                SharedPreferences.Editor edit = AppPreferences.Companion.get().edit();
                Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
                // optString yields an empty string when ENC is absent, so such a response
                // overwrites the stored key with an empty value.
                edit.putString("ENCRYPTION", jsonObject.optString("ENC"));
                edit.apply();
            }
            Function1 function1 = callback;
            if (function1 != null) {
                Unit unit = (Unit) function1.invoke(Boolean.valueOf(true));
            }
        } catch (Exception e) {
            // A parse or storage exception ends here, and the callback runs as on an error.
            Timber.e(e.toString());
            Function1 function1 = callback;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(true));
            }
        }
    }
}
