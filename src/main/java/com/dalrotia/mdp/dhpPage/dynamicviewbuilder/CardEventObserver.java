/*
 * Store subscriber that runs rule evaluation when the app store's rule engine state changes and is
 * flagged for evaluation. register starts delivery and unregister stops it.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.domain.state.rules.RuleEngineState;
import app.store.AppStoreKt;

import org.rekotlin.StoreSubscriber;

public final class CardEventObserver implements StoreSubscriber<RuleEngineState> {
   @Override
   public void newState(RuleEngineState state) {
      // A null state is ignored, and so is a state whose shouldEvaluate is false.
      if (state != null) {
         if (state.shouldEvaluate()) {
            RuleEngineManager.INSTANCE.evaluateRules();
         }
      }

   }

   public final void register() {
      // CardFlowMapper narrows the subscription to the rule engine state and drops equal repeats,
      // so newState sees only changed states.
      AppStoreKt.getAppStore().subscribe(this, CardFlowMapper.INSTANCE);
   }

   public final void unregister() {
      AppStoreKt.getAppStore().unsubscribe(this);
   }
}
