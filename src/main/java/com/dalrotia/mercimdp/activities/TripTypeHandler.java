package com.dalrotia.mercimdp.activities;

import com.dalrotia.mercimdp.features.push.manager.PushManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the trip type with PushManager under "TYPE_TRIP".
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
      // Null is normalized, so null and empty data both register "".
      if (data == null || data.length() == 0) {
         PushManager.register(this.activity, "", "TYPE_TRIP");
      } else {
         PushManager.register(this.activity, data, "TYPE_TRIP");
      }
   }
};
