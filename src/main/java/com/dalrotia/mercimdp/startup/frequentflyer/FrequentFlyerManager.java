package com.dalrotia.mercimdp.startup.frequentflyer;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.miles.model.PassengerObject;
import mobile.common.core.platform.network.RequestQueue;
import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;

public final class FrequentFlyerManager {
   private static PassengerObject primeProfile;
   private static Function1<? super Boolean, Unit> pendingCallback;
   public static final FrequentFlyerManager instance = new FrequentFlyerManager();

   private FrequentFlyerManager() {
   }

   /**
    * Throws until a profile loader has set a prime profile.
    */
   public final PassengerObject getPrimeProfile() {
      PassengerObject profile = primeProfile;
      if (profile == null) {
         Intrinsics.throwUninitializedPropertyAccessException("primeProfile");
         throw null;
      } else {
         return profile;
      }
   }

   public final void setPrimeProfile(PassengerObject profile) {
      primeProfile = profile;
   }

   public final boolean isPrimeProfileValid(PassengerObject profile) {
      return this.hasRequiredFields(profile);
   }

   public static void refreshProfile$default(FrequentFlyerManager manager, Context context, boolean forceRefresh, Function1 callback, int mask, Object marker) {
      // Mask bit 2 means forceRefresh was omitted by the caller.
      if ((mask & 2) != 0) {
         forceRefresh = false;
      }

      manager.refreshProfile(context, forceRefresh, callback);
   }

   public final void refreshProfile(Context context, boolean forceRefresh, Function1<? super Boolean, Unit> callback) {
      pendingCallback = callback;
      // A missing or non-numeric refreshFreqFlyerTrips value falls back to 120 minutes, and "0"
      // turns refreshing off.
      Long configuredInterval = StringsKt.toLongOrNull(ResourceCache.instance.getString("refreshFreqFlyerTrips"));
      long intervalMinutes;
      if (configuredInterval != null) {
         intervalMinutes = configuredInterval.longValue();
      } else {
         intervalMinutes = 120L;
      }

      this.checkRefreshNeeded(intervalMinutes, new TripRefreshChecker(forceRefresh, intervalMinutes, context, callback));
   }

   private final void checkRefreshNeeded(long intervalMinutes, Function1<? super Boolean, Unit> callback) {
      // Skips when a TRIP_REFRESH_REQ is already pending or the interval is 0. Passing false makes
      // TripRefreshChecker only log an error.
      if (!RequestQueue.instance.getPendingRequests().containsKey("TRIP_REFRESH_REQ") && intervalMinutes != 0L) {
         DataStore.eventBus.subscribe("DB_USERPROFILES_RESPONSE", new CountryCodeCallback(callback));
      } else {
         callback.invoke(false);
      }

   }

   /**
    * Valid means a non-empty last name, frequent flyer airline and number. The first name is not
    * checked.
    */
   private final boolean hasRequiredFields(PassengerObject profile) {
      boolean hasLastName = !(profile.getLastName().length() == 0);
      boolean valid = false;
      if (hasLastName) {
         CharSequence freqAirline = profile.getFreqAirline();
         if (!(freqAirline == null || freqAirline.length() == 0)) {
            CharSequence freqNumber = profile.getFreqNumber();
            valid = !(freqNumber == null || freqNumber.length() == 0);
         }
      }

      return valid;
   }
}
