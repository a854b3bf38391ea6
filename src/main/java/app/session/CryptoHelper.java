/*
 * Holds two independent, stateless helpers: one parses a JSON reply into two values plus an
 * encryption flag, and one builds the address to request encryption from. The address is assembled
 * from the shared resource config (protocol, host, site code, optional override) and the session
 * language. The caller's package name decides whether the site's service or a fixed endpoint is
 * returned.
 */
package app.session;

import android.net.Uri;

import app.resources.cache.ResourceCache;
import app.booking.request.SiteUrlBuilder;
import app.cache.bridge.SessionState;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class CryptoHelper {
    public static final CryptoHelper INSTANCE = new CryptoHelper();

    private CryptoHelper() {
    }

    /**
     * Returns (first value, second value, flag): for a result of "a=X&b=Y" this gives (X, Y,
     * flag). optString and optBoolean yield "" and false for missing keys, and the result string
     * must contain at least one "&".
     */
    public final Triple<String, String, Boolean> parseResult(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        JSONObject rootJsonObject = CoreUtilsKt.removeAllCornerTypes$default(data, null, 1, null);
        String cryptKey = rootJsonObject.optString("result");
        boolean encryption = rootJsonObject.optBoolean("encryption");
        Intrinsics.checkExpressionValueIsNotNull(cryptKey, "result");
        // "result" holds two "name=value" pairs joined by "&"; only the values are kept
        List result = StringsKt.split(cryptKey, new String[]{"&"}, false, 0);
        // substringAfter falls back to the whole part when it has no "=", and splits only at the
        // first "=", so "k=a=b" gives "a=b".
        String encryptResult = StringsKt.substringAfter((String) result.get(0), "=", (String) result.get(0));
        String cryptPassword = StringsKt.substringAfter((String) result.get(1), "=", (String) result.get(1));
        return new Triple<>(encryptResult, cryptPassword, encryption);
    }

    public final Pair<String, Map<String, String>> buildEncryptUrl(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        String host = ResourceCache.INSTANCE.getConfigValue("host");
        String siteCode = ResourceCache.INSTANCE.getConfigValue("siteCode");
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(SiteUrlBuilder.INSTANCE.getProtocol());
        urlBuilder.append("://");
        urlBuilder.append(host);
        urlBuilder.append("/merciClientWS/api/mobile/Encrypt");
        String sb = urlBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(sb, "StringBuilder().apply(builderAction).toString()");
        Uri uri = Uri.parse(sb);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        // Uri.Builder encodes the SITE and LANGUAGE values and appends them after the fixed
        // Encrypt path.
        String encryptUrl = uri.buildUpon().appendQueryParameter("SITE", siteCode).appendQueryParameter("LANGUAGE", SessionState.getLanguage()).build().toString();
        Intrinsics.checkExpressionValueIsNotNull(encryptUrl, "buildString {\n          \u2026              .toString()");
        // this package uses a fixed hashing endpoint instead of the site's encrypt service
        // The site parameter hashStringUrl, when set, stands for the fixed hashing endpoint.
        String hashStringUrl = ResourceCache.INSTANCE.getConfigValue("hashStringUrl");
        // Only the one matching package takes the fixed-endpoint branch, where a null or empty
        // config value falls back to the built-in address; every other package gets encryptUrl.
        String encryptUrlWithHost = Intrinsics.areEqual((Object) packageName, (Object) "jp.co.jal.inbound") ? (hashStringUrl == null || hashStringUrl.isEmpty() ? "https://airline.example/cgi-bin/common_rn/createHashString.cgi" : hashStringUrl) : encryptUrl;
        // The second element is always an empty map.
        Map props = MapsKt.emptyMap();
        return new Pair<>(encryptUrlWithHost, props);
    }
}
