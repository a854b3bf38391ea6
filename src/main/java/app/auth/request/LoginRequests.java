/*
 * Builds the login URL and form fields for two login flows. The URL comes from the resource cache
 * entry loginUrl, and the language comes from the session state. Callers use the single INSTANCE;
 * ProfileTokenLambda, for example, sends the digital variant.
 */
package app.auth.request;

import app.cache.bridge.SessionState;
import app.resources.cache.ResourceCache;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * LoginRequests
 * Builds login request URLs and params from resource config and user input.
 */
public final class LoginRequests {
    /**
     * Callers reach the builder through this instance, since the constructor is private.
     */
    public static final LoginRequests INSTANCE = new LoginRequests();

    private LoginRequests() {}

    /**
     * Returns the login URL from the resource cache with the form fields. The LANGUAGE field
     * carries the value of SessionState.getLanguage().
     */
    public final Pair<String, Map<String, String>> buildLoginRequest(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        String url = ResourceCache.instance.getString("loginUrl");
        // ID and PIN carry the username and password exactly as given, and mapOf returns a
        // read-only map.
        Map<String, String> params = MapsKt.mapOf(
                TuplesKt.to("ID", username),
                TuplesKt.to("PIN", password),
                TuplesKt.to("LANGUAGE", SessionState.getLanguage())
        );
        return new Pair<>(url, params);
    }

    /**
     * Uses the same fields as buildLoginRequest, but every "digitalProfile" in the configured URL
     * becomes "profileToken", so both requests come from the one loginUrl entry. For example,
     * a/digitalProfile/b becomes a/profileToken/b, and a URL without that text is returned
     * unchanged.
     */
    public final Pair<String, Map<String, String>> buildDigitalLoginRequest(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        String url = ResourceCache.instance.getString("loginUrl");
        url = url.replace("digitalProfile", "profileToken");
        Map<String, String> params = MapsKt.mapOf(
                TuplesKt.to("ID", username),
                TuplesKt.to("PIN", password),
                TuplesKt.to("LANGUAGE", SessionState.getLanguage())
        );
        return new Pair<>(url, params);
    }
}
