/*
 * On accepted consent, reads the language-specific app data JSON from the activity's assets, loads
 * it into ResourceCache and continues the launch; on refusal it dismisses the dialog, resets
 * navigation and runs the error callback. invoke casts its argument to Boolean, so a null or
 * non-Boolean argument throws before either branch.
 */
package app.launch;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import app.resources.cache.ResourceCache;
import app.cache.bridge.SessionState;
import c.a.a.F.constants.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ConsentLoadHandler extends Lambda implements Function1 {

    final AppCompatActivity activity;

    final LoadingDialog dismissCallback;

    final Function0 errorCallback;

    @Override
    public Object invoke(Object oObj) {

        onConsentAccepted(((Boolean) oObj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onConsentAccepted(boolean accepted) {

        if (accepted) {
            AppCompatActivity currentActivity = this.activity;
            // A null activity, or an asset read that yields null, ends in throw null. That raises
            // NullPointerException if Intrinsics.throwNpe() returns.
            if (currentActivity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The path comes from the session language, e.g. language "en" reads
            // www/custom/json/en_appdata.json.
            String localJsonString = CoreUtilsKt.readAsset(currentActivity, "www/custom/json/" + SessionState.getLanguage() + "_appdata.json");
            ResourceCache.Loader loader = ResourceCache.instance;
            if (localJsonString == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Base params are loaded before proceed is called, so the cache is filled by the time
            // navigation continues.
            loader.loadBaseParams(localJsonString);
            AppLaunchNavigator.INSTANCE.proceed(this.activity);
        } else {
            this.dismissCallback.dismiss();
            AppLaunchNavigator.resetNavigation(AppLaunchNavigator.INSTANCE);
            this.errorCallback.invoke();
        }
    }

    ConsentLoadHandler(AppCompatActivity activity, LoadingDialog dismissCallback, Function0 errorCallback) {
        super(1);
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.errorCallback = errorCallback;
    }
}
