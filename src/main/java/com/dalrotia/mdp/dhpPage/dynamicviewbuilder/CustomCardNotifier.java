/*
 * Callback that delivers the card list of the CardsHolder reached through its CardAddAction to
 * that holder's listener. The list is read when it runs, not when it is built.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CustomCardNotifier extends Lambda implements Function0 {
   final CardAddAction loader;

   @Override
   public Object invoke() {
      this.publishCustomCards();
      return Unit.INSTANCE;
   }

   public final void publishCustomCards() {
      CardsHolder holder = this.loader.owner;
      holder.listener.onCardsLoaded(holder.cards);
   }

   CustomCardNotifier(CardAddAction loader) {
      super(0);
      this.loader = loader;
   }
}
