/*
 * A zero-argument action built with a data type name, a value, a context and a base path. When the
 * cached parameter isWatchEnabled reads as true, it chooses a path suffix from the data type and
 * posts the value through SyncHelper. For TYPE_TRIP it instead asks SyncHelper.fetchTrip for the
 * trip named by the value, and SendTripLambda posts the resulting JSON under /trip. Unknown types,
 * or a disabled flag, send nothing.
 */
package com.dalrotia.mercimdp.watch.sync;

import android.content.Context;

import app.util.StringUtilsKt;
import app.resources.cache.ResourceCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Sends the value to the path that belongs to its data type
final class SyncByTypeRunnable extends Lambda implements Function0 {
    final Context context;
    final String basePath;
    final String dataType;
    final String value;

    @Override
    public Object invoke() {
        this.syncByType();
        return Unit.INSTANCE;
    }

    public final void syncByType() {
        // The flag is read on each run, so changing the parameter affects the next sync without
        // rebuilding the action.
        boolean watchEnabled = StringUtilsKt.toBoolean(ResourceCache.instance.getParameterValue("isWatchEnabled"));
        if (watchEnabled) {
            // A switch on a String calls hashCode, so a null data type throws NullPointerException
            // here.
            switch (this.dataType) {
                case "TYPE_TRIP":
                    SyncHelper.fetchTrip(SyncHelper.INSTANCE, this.value, new SendTripLambda(this));
                    break;
                case "TYPE_APP_DATA_JSON":
                    // Every other known type posts the raw value unchanged, and only the suffix
                    // differs; for example, TYPE_LABELS posts with the /labels suffix.
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/appDataJson", this.value);
                    break;
                case "TYPE_BASE_PARAM":
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/baseParam", this.value);
                    break;
                case "TYPE_LANGUAGE":
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/language", this.value);
                    break;
                case "TYPE_LABELS":
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/labels", this.value);
                    break;
                case "TYPE_SITE_PARAM":
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/siteParam", this.value);
                    break;
                case "TYPE_ERROR_LIST":
                    SyncHelper.postToServer(SyncHelper.INSTANCE, this.context, this.basePath, "/errorList", this.value);
                    break;
                default:
                    break;
            }

        }
    }

    SyncByTypeRunnable(String dataType, String value, Context context, String basePath) {
        super(0);
        this.dataType = dataType;
        this.value = value;
        this.context = context;
        this.basePath = basePath;
    }
}
