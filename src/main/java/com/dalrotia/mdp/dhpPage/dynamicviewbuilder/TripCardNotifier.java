/*
 * Main-thread step after TripCardLoader. It passes the holder's whole card list, read when it
 * runs, to the holder's listener.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TripCardNotifier extends Lambda implements Function0 {
   final TripCardLoader loader;

   @Override
   public Object invoke() {
      this.publishTripCards();
      return Unit.INSTANCE;
   }

   public final void publishTripCards() {
      CardsHolder holder = this.loader.owner;
      holder.listener.onCardsLoaded(holder.cards);
   }

   TripCardNotifier(TripCardLoader loader) {
      super(0);
      this.loader = loader;
   }
}
