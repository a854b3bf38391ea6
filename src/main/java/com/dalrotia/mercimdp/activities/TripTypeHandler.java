package com.dalrotia.mercimdp.activities;

import com.dalrotia.mercimdp.wear.sync.WatchDataSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the trip list to the watch sync (WatchDataSender) under "TYPE_TRIP".
 */
final class TripTypeHandler extends Lambda implements Function1 {
   final BaseActivity activity;

   TripTypeHandler(BaseActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object data) {
      this.handleTripType((String)data);
      return Unit.INSTANCE;
   }

   public final void handleTripType(String data) {
      // Null is normalized, so null and empty data both send "".
      if (data == null || data.length() == 0) {
         WatchDataSender.INSTANCE.send(this.activity, "", "TYPE_TRIP");
      } else {
         WatchDataSender.INSTANCE.send(this.activity, data, "TYPE_TRIP");
      }
   }
};
