/*
 * Subscription transform used when CardEventObserver registers. It maps the whole app state down
 * to its rule engine state with CardModelMapper, then filters out consecutive equal states with
 * CardEqualityComparator, so rules are not re-evaluated for unrelated store changes.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.domain.state.rules.RuleEngineState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class CardFlowMapper extends Lambda<Subscription<RuleEngineState>> implements Function1<Subscription<AppState>, Subscription<RuleEngineState>> {
   public static final CardFlowMapper INSTANCE = new CardFlowMapper();

   CardFlowMapper() {
      super(1);
   }

   // selects the rule engine state and skips repeated equal states
   @Override
   public final Subscription<RuleEngineState> invoke(Subscription<AppState> it) {
      // A null subscription throws here before any selection is attempted.
      Intrinsics.checkNotNullParameter(it, "it");
      return it.select(CardModelMapper.INSTANCE).skipRepeats(CardEqualityComparator.INSTANCE);
   }

}
