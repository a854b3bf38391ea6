/*
 * Callback that acts only when given true. It reads the app data asset for the session language,
 * loads it into ResourceCache as base params, and then passes the stored intent to
 * RemindersReceiverService.dispatch. On false nothing is loaded and the intent is not dispatched.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.content.Context;
import android.content.Intent;

import app.resources.cache.ResourceCache;
import app.cache.bridge.SessionState;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppDataLoader extends Lambda implements Function1 {
    final RemindersReceiverService $service;
    final Intent $intent;

    @Override
    public Object invoke(Object value) {
        this.loadAppData((Boolean) value);
        return Unit.INSTANCE;
    }

    public final void loadAppData(boolean it) {
        if (it) {
            Context applicationContext = this.$service.getApplicationContext();
            if (applicationContext == null) {
                throw new NullPointerException();
            }

            // The path is built from the session language; for example, language en reads
            // www/custom/json/en_appdata.json.
            String appData = CoreUtilsKt.readAsset(applicationContext, "www/custom/json/" + SessionState.getLanguage() + "_appdata.json");
            ResourceCache.Loader loader = ResourceCache.instance;
            // A null result from readAsset throws NullPointerException, so dispatch is never
            // reached.
            if (appData == null) {
                throw new NullPointerException();
            }

            loader.loadBaseParams(appData);
            RemindersReceiverService.dispatch(this.$service, this.$intent);
        }

    }

    AppDataLoader(RemindersReceiverService service, Intent intent) {
        super(1);
        this.$service = service;
        this.$intent = intent;
    }
}
