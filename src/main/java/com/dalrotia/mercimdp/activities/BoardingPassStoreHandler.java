/*
 * Shared callback, which LaunchDataHandler subscribes to "DB_SSCI_BOARDINGPASS", that converts
 * each non-null value with AppUtils.migrateBoardingPass and saves the result back under that same
 * key; null values are skipped.
 */
package com.dalrotia.mercimdp.activities;

import com.dalrotia.mercimdp.dispatch.AppUtils;

import core.app.base.common.storage.DataStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BoardingPassStoreHandler extends Lambda implements Function1 {
   /**
    * One instance is created when the class loads, and that instance is the one passed to the
    * subscription.
    */
   public static final BoardingPassStoreHandler INSTANCE;

   BoardingPassStoreHandler() {
      super(1);
   }

   static {
      INSTANCE = new BoardingPassStoreHandler();
   }

   @Override
   public Object invoke(Object data) {
      this.saveBoardingPassData((String)data);
      return Unit.INSTANCE;
   }

   public final void saveBoardingPassData(String data) {
      if(data != null) {
         data = AppUtils.migrateBoardingPass(data);
         DataStore.CacheEditor.save$default(DataStore.INSTANCE, "DB_SSCI_BOARDINGPASS", data, null, 4, null);
      }
   }
}
