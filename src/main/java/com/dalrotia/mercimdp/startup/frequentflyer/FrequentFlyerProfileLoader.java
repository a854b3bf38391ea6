/*
 * Runs after the countryCodeList resource has loaded. It asks ProfileRepository for profiles using
 * the string from the event and the loaded value, stores the first one as the prime profile, and
 * reports its validity through the parent callback's onResult.
 */
package com.dalrotia.mercimdp.startup.frequentflyer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.miles.model.PassengerObject;
import app.boardingpass.json.ProfileRepository;

final class FrequentFlyerProfileLoader extends Lambda implements Function1 {
   final String countryCode;
   final CountryCodeCallback parentCallback;

   @Override
   public Object invoke(Object value) {
      this.loadProfileForCountry(value);
      return Unit.INSTANCE;
   }

   public final void loadProfileForCountry(Object it) {
      ArrayList<PassengerObject> profileObjects = ProfileRepository.Companion.getProfiles(this.countryCode, String.valueOf(it));
      // With no profiles, nothing is stored and onResult is not called, so the chain stops here.
      if (profileObjects.size() > 0) {
         FrequentFlyerManager manager = FrequentFlyerManager.instance;
         Object firstProfile = profileObjects.get(0);
         manager.setPrimeProfile((PassengerObject)firstProfile);
         Function1 onResult = this.parentCallback.onResult;
         manager = FrequentFlyerManager.instance;
         onResult.invoke(manager.isPrimeProfileValid(manager.getPrimeProfile()));
      }

   }

   FrequentFlyerProfileLoader(String countryCode, CountryCodeCallback parentCallback) {
      super(1);
      this.countryCode = countryCode;
      this.parentCallback = parentCallback;
   }
}
