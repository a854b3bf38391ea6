/*
 * Handles the outcome of a language switch started by LanguageLoader. On success it reads the app
 * data JSON for that language from the assets and loads it into ResourceCache, passing a reference
 * to the fragment's resetAllViews. On failure it only logs an error through Timber.
 */
package com.dalrotia.mdp.launchpage;

import app.resources.cache.ResourceCache;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class LanguageChangeCallback extends Lambda implements Function1 {
    final LanguageLoader loader;

    public final void onLanguageChanged(boolean isChanged) {
        if (isChanged) {
            StringBuilder path = new StringBuilder();
            String languageCode = this.loader.languageCode;
            // Example: a languageCode of fr gives the asset path www/custom/json/fr_appdata.json.
            path.append("www/custom/json/" + languageCode + "_appdata.json");
            String res = CoreUtilsKt.readAsset(this.loader.owner.getSafeContext(), path.toString());
            ResourceCache.Loader net = ResourceCache.instance;
            net.loadAppData(res, new ResetAllViewsReference(this.loader.owner));
        } else {
            String message = "Error Occurred trying to change language";
            Timber.e(message);
        }
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Boolean; null fails when it is unboxed.
        this.onLanguageChanged(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    LanguageChangeCallback(LanguageLoader loader) {
        super(1);
        this.loader = loader;
    }
}
