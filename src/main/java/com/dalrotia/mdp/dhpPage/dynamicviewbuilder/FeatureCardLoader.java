/*
 * Work item that adds the view data held in cardRef to the holder's card list when that view data
 * should show a feature card. It then hands off to a FeatureCardNotifier on the main thread.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.flow.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class FeatureCardLoader extends Lambda implements Function0 {
   final CardsHolder owner;
   final Ref.ObjectRef cardRef;

   FeatureCardLoader(CardsHolder owner, Ref.ObjectRef cardRef) {
      super(0);
      this.owner = owner;
      this.cardRef = cardRef;
   }

   @Override
   public Object invoke() {
      this.loadFeatureCard();
      return Unit.INSTANCE;
   }

   public final void loadFeatureCard() {
      if (((ViewData)this.cardRef.element).shouldShowFeatureCard()) {
         this.owner.cards.add((ViewData)this.cardRef.element);
      }

      // Posted whether or not the card was added, so the listener always hears back, possibly with
      // an unchanged list.
      MainThread.INSTANCE.post(new FeatureCardNotifier(this));
   }
}
