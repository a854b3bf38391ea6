/*
 * Parses a JSON string of extra parameters into a map and merges it into a shared target HashMap.
 * It then always hands that target to the next callback. A failed parse is logged and leaves the
 * target unchanged, but the chain still continues with whatever the target already held.
 */
package app.availability.params;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;
import timber.log.Timber;

final class JsonMapCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final java.util.HashMap target;
    final kotlin.jvm.functions.Function1 callback;

    public final void fillMap(String extraParams) {
        Map optionalMap;
        try {
            // A null argument becomes the text "null" here, which does not parse as a JSON object,
            // so it takes the catch path.
            optionalMap = CoreUtilsKt.toHashMap(new JSONObject(String.valueOf(extraParams)));
        } catch (Exception exception) {
            Timber.e(exception.toString());
            optionalMap = null;
        }
        if (optionalMap != null && !optionalMap.isEmpty()) {
            target.putAll(optionalMap);
        }
        callback.invoke(target);
    }

    @Override
    public Object invoke(Object arguments) {
        fillMap((String) arguments);
        return Unit.INSTANCE;
    }

    JsonMapCallback(HashMap target, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.target = target;
        this.callback = callback;
    }
}
