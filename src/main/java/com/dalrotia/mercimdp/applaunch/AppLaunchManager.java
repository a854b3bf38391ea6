/*
 * Fetches the app-launch configuration once per process and shares it through one static instance.
 * initForceUpgrade sends a GET request whose URL comes from buildAppLaunchUrl.
 * AppLaunchResponseHandler then calls back into updateStaticSkin, setAppLaunchParams,
 * refreshIntervalMillis, fetchDynamicData and setInitialized, and finally invokes and clears the
 * stored force-upgrade callback. All state lives in static fields, so every caller sees the same
 * params, flag and callback.
 */
package com.dalrotia.mercimdp.applaunch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.dynamicResources.DynamicResourcesManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.remoteconfig.AppLaunchParams;
import app.cache.bridge.SessionState;
import app.booking.request.SiteUrlBuilder;
import app.core.network.ApiRequest;
import app.preferences.AppPreferences;

import org.json.JSONException;

public final class AppLaunchManager {
   /**
    * Only the response handler sets this to true, after a successful parse. While it is false,
    * each initForceUpgrade call sends a new request.
    */
   private static boolean initialized;
   private static AppLaunchParams appLaunchParams;
   /**
    * Holds at most one callback, so a second initForceUpgrade call replaces the first before its
    * response arrives.
    */
   private static Function1<? super Boolean, Unit> forceUpgradeCallback;
   public static final AppLaunchManager instance = new AppLaunchManager();

   private AppLaunchManager() {
   }

   /**
    * Throws UninitializedPropertyAccessException until the response handler has stored parsed
    * params.
    */
   public final AppLaunchParams getAppLaunchParams() {
      AppLaunchParams params = appLaunchParams;
      if (params == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appLaunchParams");
         throw null;
      } else {
         return params;
      }
   }

   final void setAppLaunchParams(AppLaunchParams params) {
      appLaunchParams = params;
   }

   public final void setInitialized(boolean value) {
      initialized = value;
   }

   public final Function1<Boolean, Unit> getForceUpgradeCallback() {
      return (Function1<Boolean, Unit>)forceUpgradeCallback;
   }

   public final void setForceUpgradeCallback(Function1<? super Boolean, Unit> callback) {
      forceUpgradeCallback = callback;
   }

   public final void initForceUpgrade(WeakReference<Context> context, Function1<? super Boolean, Unit> forceUpgradeCallback) {
      Context appContext = context.get();
      // If the context has already been collected, nothing is stored and no request is sent.
      if (appContext != null) {
         AppLaunchManager.forceUpgradeCallback = forceUpgradeCallback;
         // The callback is stored even when initialized is already true, but in that case no
         // request is made here.
         if (!initialized) {
            AppLaunchManager manager = instance;
            manager.requestAppLaunch(appContext);
         }
      }

   }

   private final void requestAppLaunch(Context context) {
      // The tag MAppLaunch marks the request. A new AppLaunchResponseHandler receives the response
      // and does all parsing and state updates.
      Map request = MapsKt.mapOf(new Pair[]{new Pair(ApiRequest.RequestKey.URL, this.buildAppLaunchUrl(context)), new Pair(ApiRequest.RequestKey.METHOD, "GET"), new Pair(ApiRequest.RequestKey.TYPE, "FORM"), new Pair(ApiRequest.RequestKey.REQ_TAG, "MAppLaunch")});
      ApiRequest.requestSender.send(request, new AppLaunchResponseHandler());
   }

   private final String buildAppLaunchUrl(Context context) {
      String baseUrl = SiteUrlBuilder.INSTANCE.buildSiteUri(context, SessionState.getLanguage(), ApiRequest.requestSender.getAppVersionName()).toString();
      // Adds two fixed query parameters to the site URI, which is built from the session language
      // and the app version name.
      String url = Uri.parse(baseUrl).buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch").appendQueryParameter("doNotProcessFareData", "true").toString();
      return url;
   }

   final void fetchDynamicData() {
      DynamicResourcesManager manager = DynamicResourcesManager.INSTANCE;
      AppLaunchParams params = appLaunchParams;
      if (params == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appLaunchParams");
         throw null;
      } else {
         // Mask 2: the second argument falls back to its default value.
         DynamicResourcesManager.checkForUpdate$default(manager, params, false, DynamicDataLogger.instance, 2, null);
      }
   }

   final void updateStaticSkin(String appLaunchRespStr) throws JSONException {
      // A missing key anywhere on the path
      // data.globalData.global.requestParam.baseParams.staticSkin throws JSONException. The
      // handler catches it, so the rest of the launch handling is skipped.
      String staticSkin = CoreUtilsKt.filterCornerTypes$default(appLaunchRespStr, null, 1, null).getJSONObject("data").getJSONObject("globalData").getJSONObject("global").getJSONObject("requestParam").getJSONObject("baseParams").getString("staticSkin");
      SharedPreferences.Editor editor = AppPreferences.Companion.sharedPreferences().edit();
      editor.putString("PARAM_STATIC_SKIN", staticSkin);
      // commit writes synchronously, so the skin is saved before the handler goes on to parse the
      // rest of the response.
      editor.commit();
   }

   final long refreshIntervalMillis() {
      // One day, or 86,400,000 ms, which the upgrade checker receives as its refresh interval.
      return TimeUnit.DAYS.toMillis(1L);
   }
}
