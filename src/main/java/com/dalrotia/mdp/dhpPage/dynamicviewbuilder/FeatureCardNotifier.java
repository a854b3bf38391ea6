/*
 * Main-thread callback posted by FeatureCardLoader. It hands the holder's card list, as it stands
 * when this runs, to the holder's listener.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FeatureCardNotifier extends Lambda implements Function0 {
   final FeatureCardLoader loader;

   @Override
   public Object invoke() {
      this.publishCards();
      return Unit.INSTANCE;
   }

   public final void publishCards() {
      CardsHolder holder = this.loader.owner;
      holder.listener.onCardsLoaded(holder.cards);
   }

   FeatureCardNotifier(FeatureCardLoader loader) {
      super(0);
      this.loader = loader;
   }
}
