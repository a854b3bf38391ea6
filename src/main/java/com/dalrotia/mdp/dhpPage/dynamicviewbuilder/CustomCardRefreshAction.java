/*
 * Callback invoked with a Long tick that triggers one custom card fetch using the owning service's
 * application context. The tick's value is not used.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomCardRefreshAction extends Lambda implements Function1 {
   final CustomCardDataFetchService service;

   CustomCardRefreshAction(CustomCardDataFetchService service) {
      super(1);
      this.service = service;
   }

   @Override
   public Object invoke(Object tick) {
      this.refreshCustomCards((Long)tick);
      return Unit.INSTANCE;
   }

   public final void refreshCustomCards(Long it) {
      CustomCardFetcher fetcher = CustomCardFetcher.INSTANCE;
      // Passes the application context rather than the service itself. The check throws if the
      // service returns a null context.
      Context applicationContext = this.service.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      fetcher.fetchCustomCards(applicationContext);
   }
}
