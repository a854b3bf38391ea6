/*
 * Last step of a parameter chain. It receives the merged parameter map and builds the availability
 * URL from the trip data and card JSON. It turns the map into a POST string with
 * CoreUtilsKt.buildPostString and passes an AvailabilityResult carrying the record id and locale
 * to the callback. Every field is set once in the constructor and only read here.
 */
package app.availability.params;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import app.search.AvailabilityData;

import app.reduxstore.models.webview.AvailabilityResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.HashMap;

import org.json.JSONObject;

final class TripResultCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final String recordId;
    final AvailabilityData tripInfo;
    final JSONObject cardJson;
    final String locale;
    final kotlin.jvm.functions.Function1 callback;

    public final void buildTripResult(HashMap<String, String> it) {
        HashMap<String, String> finalParams;
        // A null map throws here, before any URL is built or the callback runs.
        Intrinsics.checkParameterIsNotNull(it, "it");
        finalParams = it;
        java.lang.String builtUrl;
        builtUrl = AvailabilityParams.getAvailabilityUrl(tripInfo, cardJson);
        AvailabilityResult result;
        // The constructor arguments go in this order: record id, URL, POST string, then locale.
        result = new AvailabilityResult(recordId, builtUrl, CoreUtilsKt.buildPostString(finalParams), locale);
        callback.invoke(result);
    }

    @Override
    public Object invoke(Object obj) {
        buildTripResult((HashMap) obj);
        return Unit.INSTANCE;
    }

    TripResultCallback(String recordId, AvailabilityData tripInfo, JSONObject cardJson, String locale, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.recordId = recordId;
        this.tripInfo = tripInfo;
        this.cardJson = cardJson;
        this.locale = locale;
        this.callback = callback;
    }
}
