/*
 * Fetches a country code, locale code and offline flag for the session, either from a network POST
 * on first use or from shared preferences afterwards, and pushes them into SessionState before
 * notifying a caller. fetchKey stores the callback in static state and sends the request with this
 * object as listener. onSuccess saves a complete response to preferences and marks the manager
 * initialized, while onError and parse failures fall back to restoreFromPrefs. Each of these paths
 * ends by invoking the stored callback if it is still reachable.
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
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class EncryptionKeyManager implements RequestListener {
    /**
     * Held weakly, so a caller that has gone away is not kept alive, and a cleared reference means
     * no notification. Each fetchKey call replaces it, so a response notifies whichever callback
     * was set last.
     */
    private static WeakReference<Function0<Unit>> callbackRef = null;
    private static String currentPackage = "";
    /**
     * Set only in onSuccess; once true, fetchKey reads preferences and sends no further request.
     */
    private static boolean initialized = false;
    public static final EncryptionKeyManager INSTANCE = new EncryptionKeyManager();

    private EncryptionKeyManager() {
    }

    public final void fetchKey(String packageName, WeakReference<Function0<Unit>> callback) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        currentPackage = packageName;
        callbackRef = callback;
        if (!initialized) {
            Pair<String, Map<String, String>> pair = CryptoHelper.INSTANCE.buildEncryptUrl(packageName);
            String url = pair.component1();
            Map<String, String> map = pair.component2();
            // The JSON body is built from the map returned with the URL. The ENCRYPTION_REQ tag
            // comes back as reqTag in onSuccess or onError, neither of which checks it.
            ApiRequest.Companion.send(MapsKt.mapOf(TuplesKt.to(ApiRequest.RequestKey.URL, url), TuplesKt.to(ApiRequest.RequestKey.METHOD, "POST"), TuplesKt.to(ApiRequest.RequestKey.TYPE, "JSON"), TuplesKt.to(ApiRequest.RequestKey.JSON_PARAM, CoreUtilsKt.buildPostString(map, null, 1, null)), TuplesKt.to(ApiRequest.RequestKey.REQ_TAG, "ENCRYPTION_REQ")), this);
            return;
        }
        // Later calls restore synchronously, so the callback runs before fetchKey returns.
        restoreFromPrefs();
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        restoreFromPrefs();
        Timber.e(error);
    }

    // Falls back to the values saved by the last successful request.
    private final void restoreFromPrefs() {
        // Missing keys default to an empty string and false, so before any successful request
        // SessionState receives empty codes and offline mode off.
        String string = AppPreferences.Companion.get().getString("ENC", "");
        Intrinsics.checkExpressionValueIsNotNull(string, "appSharedPreferences.getString(ENC, \"\")");
        SessionState.setCountryCode(string);
        string = AppPreferences.Companion.get().getString("ENCT", "");
        Intrinsics.checkExpressionValueIsNotNull(string, "appSharedPreferences.getString(ENCT, \"\")");
        SessionState.setLocaleCode(string);
        SessionState.setOfflineMode(AppPreferences.Companion.get().getBoolean("encryption", false));
        WeakReference<Function0<Unit>> weakReference = callbackRef;
        if (weakReference != null) {
            Function0<Unit> listener = weakReference.get();
            if (listener != null) {
                Unit unit = listener.invoke();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("encryptionCallback");
        throw null;
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        try {
            // The triple holds the locale code first and the country code second; a parse
            // exception is caught below and the saved values are restored instead.
            Triple<String, String, Boolean> triple = CryptoHelper.INSTANCE.parseResult(data);
            String localeCode = triple.component1();
            String countryCode = triple.component2();
            boolean offlineMode = triple.component3().booleanValue();
            // Only store the response when both values are present.
            if (countryCode.length() > 0 && localeCode.length() > 0) {
                SessionState.setOfflineMode(offlineMode);
                SessionState.setCountryCode(countryCode);
                SessionState.setLocaleCode(localeCode);
                SharedPreferences.Editor editor = AppPreferences.Companion.get().edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                editor.putString("ENC", countryCode);
                editor.putString("ENCT", localeCode);
                // Reads back the flag just set on SessionState, so the saved value matches what
                // the session holds.
                editor.putBoolean("encryption", SessionState.isOfflineMode());
                editor.apply();
            }
            // Set even when the check above skipped storing, so a response with an empty code
            // still stops later requests.
            initialized = true;
            WeakReference<Function0<Unit>> weakReference = callbackRef;
            if (weakReference != null) {
                Function0<Unit> listener = weakReference.get();
                if (listener != null) {
                    Unit unit = listener.invoke();
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("encryptionCallback");
        } catch (Exception e) {
            Timber.e(e.toString());
            restoreFromPrefs();
            return;
        }
        throw null;
    }
}
