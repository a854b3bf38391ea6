/*
 * Subscribed to DB_USERPROFILES_RESPONSE. When the event delivers a non-null string, it loads the
 * countryCodeList resource and hands both to FrequentFlyerProfileLoader, which later calls
 * onResult.
 */
package com.dalrotia.mercimdp.startup.frequentflyer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.resources.cache.ResourceCache;

final class CountryCodeCallback extends Lambda implements Function1 {
   final Function1 onResult;

   @Override
   public Object invoke(Object countryCode) {
      this.onCountryCodeFetched((String)countryCode);
      return Unit.INSTANCE;
   }

   public final void onCountryCodeFetched(String countryCode) {
      if (countryCode != null) {
         ResourceCache.instance.load("countryCodeList", new FrequentFlyerProfileLoader(countryCode, this));
      }

   }

   CountryCodeCallback(Function1 onResult) {
      super(1);
      this.onResult = onResult;
   }
}
