/*
 * Decides when its view is created whether stored data can be reused, and hands the outcome to
 * callbacks given to Factory.create. onViewCreated caches the splash view, runs the optional
 * onFragmentCreated callback and then checkStoredData. checkStoredData starts either
 * DynamicResourceLoader.loadAppData with an AppDataLoader or a siteParams subscription with a
 * SiteParamsCallback. onProcessingCompleted, also reached through OnProcessingCompletedRef,
 * records the flag and version and calls the completion callback.
 */
package com.dalrotia.mdp.splashscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.cache.bridge.SessionState;
import app.cache.resource.DynamicResourceLoader;
import app.util.StringUtilsKt;
import core.app.base.common.storage.DataStore;
import app.preferences.AppPreferences;
import kotlin.Unit;

import java.util.HashMap;

/**
 * Splash fragment that loads the app data when none is stored or it is outdated, and otherwise the site params.
 */
public final class SplashFragment extends Fragment {
   /**
    * Taken from getContext in onCreateView and passed to loadAppData by checkStoredData, which
    * runs later from onViewCreated.
    */
   public Context safeContext;
   public kotlin.jvm.functions.Function0<?> onFragmentProcessingCompleted;
   public kotlin.jvm.functions.Function0<?> onFragmentProcessingFailed;
   public kotlin.jvm.functions.Function0<?> onFragmentCreated;
   public SplashScreenView splashScreenView;
   /**
    * Maps a view id to the view found for it; the map is created on the first lookup and emptied
    * in onDestroyView.
    */
   private HashMap viewCache;
   public static final Factory factory = new Factory((kotlin.jvm.internal.DefaultConstructorMarker)null);

   private final void loadSiteParams() {
      DataStore.eventBus.subscribe("siteParams", new SiteParamsCallback(this));
   }

   public static final void onProcessingCompleted(SplashFragment fragment) {
      fragment.markProcessingCompleted();
   }

   private final void markProcessingCompleted() {
      SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
      editor.putBoolean("DB_DATA_IS_PRESENT", true);
      // Integer.parseInt throws NumberFormatException if the id string is not a decimal int. The
      // stored number is what checkStoredData compares on later runs.
      editor.putInt("storedAppVersion", Integer.parseInt(SessionState.getDeviceId()));
      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // the callback below does not wait for the write.
      editor.apply();
      // This is called without a null check, so a completion callback must be set before
      // processing completes.
      this.onFragmentProcessingCompleted.invoke();
   }

   private final void checkStoredData() {
      boolean isDataPresent = AppPreferences.INSTANCE.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false);
      // -1 is read when nothing is stored.
      int storedAppVersion = AppPreferences.INSTANCE.getPreferences().getInt("storedAppVersion", -1);
      // The app data is loaded again when none is stored or it was stored by another app version.
      if(!isDataPresent || StringUtilsKt.toIntOrZero(SessionState.getDeviceId()) != storedAppVersion) {
         // Example: a flag of true, a stored 5 and a current 5 go to loadSiteParams. A current 6,
         // or a missing flag, reloads the app data.
         DynamicResourceLoader.INSTANCE.loadAppData(this.safeContext, SessionState.getLanguage(), new AppDataLoader(this));
      } else {
         this.loadSiteParams();
      }

   }

   public final kotlin.jvm.functions.Function0<?> getOnFragmentProcessingFailed() {
      return this.onFragmentProcessingFailed;
   }

   public final void setOnFragmentProcessingCompleted(kotlin.jvm.functions.Function0<?> callback) {
      this.onFragmentProcessingCompleted = callback;
   }

   public final void setOnFragmentProcessingFailed(kotlin.jvm.functions.Function0<?> callback) {
      this.onFragmentProcessingFailed = callback;
   }

   public final void setOnFragmentCreated(kotlin.jvm.functions.Function0<?> callback) {
      this.onFragmentCreated = callback;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = getContext();
      this.safeContext = context;
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      View view = inflater.inflate(LayoutIds.fragment_mdp_splash, container, false);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      SplashScreenView screenView = (SplashScreenView)this.findCachedView(ViewIds.splashScreen);
      this.splashScreenView = screenView;
      if(this.onFragmentCreated != null) {
         this.onFragmentCreated.invoke();
      }

      // Runs after onFragmentCreated, so that callback is done before loading starts.
      this.checkStoredData();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptying the cache drops views of the destroyed hierarchy, so views are looked up again
      // after the view is recreated.
      this.clearViewCache();
   }

   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      View result;
      // On a miss the id is searched in getView, and with no view null is returned and nothing is
      // cached. A null from findViewById is stored but reads back as a miss, so the search repeats
      // on the next call.
      if(view == null) {
         result = this.getView();
         if(result == null) {
            return null;
         }

         view = result.findViewById(id);
         this.viewCache.put(id, view);
         result = view;
      } else {
         result = view;
      }

      return result;
   }

   public static final class Factory {
      private Factory() {
      }

      public final SplashFragment create(kotlin.jvm.functions.Function0<?> onFragmentCreatedCallback, kotlin.jvm.functions.Function0<?> onFragmentProcessingCompletedCallback, kotlin.jvm.functions.Function0<?> onFragmentProcessingFailedCallback) {
         SplashFragment fragment = new SplashFragment();
         fragment.setOnFragmentCreated(onFragmentCreatedCallback);
         fragment.setOnFragmentProcessingCompleted(onFragmentProcessingCompletedCallback);
         fragment.setOnFragmentProcessingFailed(onFragmentProcessingFailedCallback);
         return fragment;
      }

      public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
