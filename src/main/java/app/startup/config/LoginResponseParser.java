package app.startup.config;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import f.l.g_2;

import java.util.List;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LoginResponseParser {

    public static final LoginResponseParser INSTANCE = new LoginResponseParser();

    private LoginResponseParser() {

    }

    public final Triple<String, String, Boolean> parse(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        JSONObject response = CoreUtilsKt.toJsonObject(data, null, 1, null);

        // A missing "result" gives an empty string and a missing "encryption" gives false.
        String result = response.optString("result");
        boolean encryption = response.optBoolean("encryption");

        Intrinsics.areEqual((Object) result, "result");

        List<String> resultArray = g_2.a(result,
                new String[]{"&"}, false, 0, 6, null);
        // resultArray needs at least two entries, or get(1) throws IndexOutOfBoundsException.
        String enc = g_2.a(resultArray.get(0), "=",
                null, 2, null);
        String enc_t = g_2.a(resultArray.get(1), "=",
                null, 2, null);
        return new Triple<String, String, Boolean>(enc, enc_t, encryption);
    }

}
