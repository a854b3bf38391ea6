package com.dalrotia.mercimdp.applaunch;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import app.remoteconfig.AppLaunchParams;
import app.remoteconfig.Labels;
import app.remoteconfig.SiteParam;
import app.cache.bridge.SessionState;
import mobile.common.core.platform.network.ApiRequest;
import mobile.common.core.platform.network.RequestListener;
import app.preferences.AppPreferences;
import app.util.StringUtilsKt;
import mobile.common.core.upgrade.UpgradeChecker;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Any exception while parsing or storing the response is logged and swallowed. In that case
 * initialized stays false and the registered force-upgrade callback is not invoked.
 */
public final class AppLaunchResponseHandler implements RequestListener {
   AppLaunchResponseHandler() {
   }

   @Override
   public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
      try {
         Ref.BooleanRef forceUpgradeRef = new Ref.BooleanRef();
         forceUpgradeRef.element = false;
         // This runs first and throws if the staticSkin path is missing, which skips every later
         // step.
         AppLaunchManager.instance.updateStaticSkin(data);
         JSONObject appLaunchObj = (new JSONObject(data)).getJSONObject("data").getJSONObject("booking").getJSONObject("applaunch");
         AppLaunchManager manager = AppLaunchManager.instance;
         String appLaunchJson = appLaunchObj.toString();
         Object parsedParams = CoreUtilsKt.getGson().fromJson(appLaunchJson, AppLaunchParams.class);
         manager.setAppLaunchParams((AppLaunchParams)parsedParams);
         SiteParam siteParam = AppLaunchManager.instance.getAppLaunchParams().getSiteParam();
         if (siteParam != null) {
            String siteAndroidStoreLink = siteParam.getSiteAndroidStoreLink();
            // Only a non-empty link overwrites the stored one, so an empty or missing link keeps
            // the previous value.
            if (siteAndroidStoreLink != null && siteAndroidStoreLink.length() > 0) {
               SharedPreferences.Editor editor = AppPreferences.Companion.sharedPreferences().edit();
               editor.putString("SITE_ANDROID_STORE_LINK", siteAndroidStoreLink);
               editor.commit();
            }
         }

         SharedPreferences.Editor editor = AppPreferences.Companion.sharedPreferences().edit();
         Labels labels = AppLaunchManager.instance.getAppLaunchParams().getLabels();
         // With no labels, null is stored for both texts, which SharedPreferences treats as
         // removing the key.
         editor.putString("FORCE_UPGRADE_TEXT", labels != null ? labels.getTxMerciappsUpgradeForced() : null);
         labels = AppLaunchManager.instance.getAppLaunchParams().getLabels();
         editor.putString("FORCE_UPGRADE_REQUIRED_TEXT", labels != null ? labels.getTxMerciappsUpgradeRequired() : null);
         editor.apply();
         // forceUpgradeRef is read right after this call, so only a value set before
         // checkForUpgrade returns reaches the callback.
         UpgradeChecker.checkForUpgrade(AppLaunchManager.instance.getAppLaunchParams(), StringUtilsKt.toIntOrZero(SessionState.getDeviceId()), 0L, AppLaunchManager.instance.refreshIntervalMillis(), UpgradeChecker.defaultOptions(), true, new UpgradeFlagsCallback(forceUpgradeRef));
         AppLaunchManager launchManager = AppLaunchManager.instance;
         launchManager.fetchDynamicData();
         // From here on, initForceUpgrade stops sending launch requests.
         AppLaunchManager.instance.setInitialized(true);
         Function1<Boolean, Unit> forceUpgradeCallback = AppLaunchManager.instance.getForceUpgradeCallback();
         if (forceUpgradeCallback != null) {
            forceUpgradeCallback.invoke(forceUpgradeRef.element);
         }

         // Cleared after one use so each registration receives at most one result.
         AppLaunchManager.instance.setForceUpgradeCallback(null);
      } catch (Throwable e) {
         Timber.e(e);
      }

   }

   /**
    * Only logs. initialized stays false, so the next initForceUpgrade call requests again, and the
    * stored callback is not invoked.
    */
   @Override
   public void handleError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
      Timber.e("App launch action call failed");
   }
}
