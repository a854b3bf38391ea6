/*
 * Turns a JSON login response into two codes and an encryption flag, taken from the "result"
 * string and the "encryption" field.
 */
package app.startup.config;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.List;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LoginResponseParser {

    public static final LoginResponseParser INSTANCE = new LoginResponseParser();

    private LoginResponseParser() {

    }

    public final Triple<String, String, Boolean> parse(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        JSONObject response = CoreUtilsKt.toJsonObject(data, null, 1, null);

        // A missing "result" gives "" and a missing "encryption" gives false, rather than an
        // exception.
        String result = response.optString("result");
        boolean encryption = response.optBoolean("encryption");

        Intrinsics.areEqual((Object) result, "result");

        // A result with no "&" yields one part, so resultArray.get(1) throws
        // IndexOutOfBoundsException; an empty result does the same.
        List<String> resultArray = StringsKt.split(result,
                new String[]{"&"}, false, 0);
        // Each part keeps the text after its first "=", or the whole part if there is none. For
        // example, "a=1&b=2" gives ("1", "2", encryption).
        String enc = StringsKt.substringAfter(resultArray.get(0), "=",
                resultArray.get(0));
        String enc_t = StringsKt.substringAfter(resultArray.get(1), "=",
                resultArray.get(1));
        return new Triple<String, String, Boolean>(enc, enc_t, encryption);
    }

}
