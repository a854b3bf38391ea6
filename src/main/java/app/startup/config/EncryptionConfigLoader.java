/*
 * Loads the country code, locale code and offline flag into SessionState, from shared preferences
 * first and from the bundled www/config.properties when either code is empty, and writes the
 * fallback values back. As a RequestListener it also takes a network response, parses it with
 * LoginResponseParser and, if both codes are non-empty, replaces the session values and the stored
 * preferences.
 */
package app.startup.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.preferences.AppPreferences;
import app.cache.bridge.SessionState;
import app.countries.CountryLookup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

import timber.log.Timber;

import java.util.Map;
import java.util.Properties;

public final class EncryptionConfigLoader implements RequestListener {

    /**
     * The only instance, since the constructor is private.
     */
    public static final EncryptionConfigLoader INSTANCE = new EncryptionConfigLoader();

    private EncryptionConfigLoader() {

    }

    public final void loadEncryptionConfig(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // The default is "", so a fresh install reaches the fallback below.
        String storedEnc = AppPreferences.Companion.getSharedPreferences().getString(
                "ENC", "");
        if (storedEnc != null) {
            SessionState.setCountryCode(storedEnc);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        String storedEnct = AppPreferences.Companion.getSharedPreferences().getString(
                "ENCT", "");
        if (storedEnct != null) {
            SessionState.setLocaleCode(storedEnct);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        SessionState.setOfflineMode(AppPreferences.Companion.getSharedPreferences().getBoolean("encryption", false));

        // Fall back to the bundled config when nothing has been stored yet
        if (SessionState.getCountryCode().length() == 0 || SessionState.getLocaleCode().length() == 0) {
            // Both codes are replaced even if only one was empty. For example, a stored ENC with
            // an empty ENCT still has both read again from the properties file.
            Properties properties = CountryLookup.instance.loadProperties(context, "www/config.properties");

            try {
                String enc = properties.getProperty("ENC");
                if (enc == null) {
                    enc = "";
                }
                SessionState.setCountryCode(enc);
                String lcode = properties.getProperty("ENCT");
                if (lcode == null) {
                    lcode = "";
                }
                SessionState.setLocaleCode(lcode);
                // Offline mode is forced true only when both codes are non-empty; otherwise it
                // keeps the stored "encryption" value.
                if (SessionState.getCountryCode().length() > 0 && SessionState.getLocaleCode().length() > 0) {
                    SessionState.setOfflineMode(true);
                }

                SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
                Intrinsics.areEqual(editor, "editor");
                editor.putString("ENC", SessionState.getCountryCode());
                editor.putString("ENCT", SessionState.getLocaleCode());
                editor.putBoolean("encryption", SessionState.isOfflineMode());
                // apply() writes asynchronously, while SessionState already holds the new values.
                editor.apply();
            } catch (Exception ex) {
                // A null properties object or any other failure is logged here, so SessionState
                // keeps whatever was assigned before the failure and nothing is written back.
                Timber.e(ex.toString());
            }
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");

        // Errors are only logged, and session state and preferences stay as they were.
        Timber.e(error);
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");

        try {
            Triple<String, String, Boolean> loginRequestData = LoginResponseParser.INSTANCE.parse(data);

            // The first parsed value becomes the locale code, stored as ENCT, and the second
            // becomes the country code, stored as ENC.
            String lcode = loginRequestData.component1();
            String enc = loginRequestData.component2();
            boolean encrypted = loginRequestData.component3().booleanValue();
            boolean isValidData = enc.length() > 0 && lcode.length() > 0;

            // If either code is empty, the response changes nothing, not even the offline flag.
            if (isValidData) {
                SessionState.setOfflineMode(encrypted);
                SessionState.setCountryCode(enc);
                SessionState.setLocaleCode(lcode);

                SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
                Intrinsics.areEqual(editor, "editor");
                editor.putString("ENC", enc);
                editor.putString("ENCT", lcode);
                editor.putBoolean("encryption", SessionState.isOfflineMode());

                editor.apply();
            }
        } catch (Exception ex) {
            // Parse failures, such as a result with fewer than two "&" parts, are logged and leave
            // the state unchanged.
            Timber.e(ex.toString());
        }
    }
}
