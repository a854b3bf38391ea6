/*
 * Turns a launch response string into a navigation choice. An empty string, or a config without
 * both a true update flag and a non-empty store link, goes straight into the app; otherwise the
 * parsed AppLaunchParams are passed on. invoke casts its argument to String and delegates to
 * handleLaunchResponse, and the activity, dialog and error callback captured at construction are
 * forwarded unchanged to AppLaunchNavigator.
 */
package app.launch;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StringUtilsKt;

import c.a.a.F.constants.LoadingDialog;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.dynamicResources.AirportUtils;

import app.remoteconfig.AppLaunchParams;
import app.remoteconfig.SiteParam;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

final class AppLaunchHandler extends Lambda implements Function1 {

    final AppCompatActivity activity;

    final LoadingDialog dismissCallback;

    final Function0 errorCallback;

    @Override
    public Object invoke(Object oObj) {

        handleLaunchResponse((String) oObj);
        return Unit.INSTANCE;
    }

    public final void handleLaunchResponse(String data) {
        try {
            // An empty string skips JSON parsing entirely; a null argument would throw
            // NullPointerException here instead.
            if (data.length() == 0) {
                AppLaunchNavigator.proceedToApp(AppLaunchNavigator.INSTANCE, this.activity, this.dismissCallback, this.errorCallback);
                return;
            }
            // Each getJSONObject throws JSONException when its key is missing or not an object,
            // e.g. {"data":{}} fails at "booking"; the exception leaves through sneakyThrow.
            JSONObject appLaunchObject = new JSONObject(data).getJSONObject("data").getJSONObject("booking").getJSONObject("applaunch");
            AppLaunchParams appLaunchParams = CoreUtilsKt.getGson().fromJson(appLaunchObject.toString(), AppLaunchParams.class);

            SiteParam siteParam = appLaunchParams.getSiteParam();
            String androidStoreLink = siteParam != null ? siteParam.getSiteAndroidStoreLink() : null;

            MapsKt.emptyMap();
            if (androidStoreLink != null) {
                AirportUtils.INSTANCE.parseParameterMap(androidStoreLink);
            }

            SiteParam siteParam2 = appLaunchParams.getSiteParam();
            // Defaults to "false" so that a missing siteParam or updateConfig sends the user
            // straight into the app.
            String updateConfig = "false";
            if (siteParam2 != null) {
                String updateconfig = siteParam2.getUpdateConfig();
                if (updateconfig != null) {
                    updateConfig = updateconfig;
                }
            }

            // For example updateConfig "true" with an empty store link still proceeds to the app;
            // only a flag StringUtilsKt.toBoolean accepts plus a non-empty link reaches
            // proceedWithParams.
            if (!StringUtilsKt.toBoolean(updateConfig) || androidStoreLink == null || androidStoreLink.length() == 0) {
                AppLaunchNavigator.proceedToApp(AppLaunchNavigator.INSTANCE, this.activity, this.dismissCallback, this.errorCallback);
                return;
            }

            AppLaunchNavigator appLaunchNavigator = AppLaunchNavigator.INSTANCE;
            AppCompatActivity launchActivity = this.activity;
            AppLaunchNavigator.proceedWithParams(appLaunchNavigator, launchActivity, appLaunchParams, this.dismissCallback, this.errorCallback);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this
            // branch as ending.
            throw sneakyThrow(thrown);
        }
    }

    AppLaunchHandler(AppCompatActivity activity, LoadingDialog dismissCallback, Function0 errorCallback) {
        super(1);
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.errorCallback = errorCallback;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
