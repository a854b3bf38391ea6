package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.domain.state.rules.RuleEngineState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton handed to the app store when CardEventObserver registers.
 */
final class CardFlowMapper extends Lambda<i.c.q<RuleEngineState>> implements Function1<i.c.q<AppState>, i.c.q<RuleEngineState>> {
   public static final CardFlowMapper INSTANCE = new CardFlowMapper();

   CardFlowMapper() {
      super(1);
   }

   // selects the rule engine state and skips repeated equal states
   @Override
   public final i.c.q<RuleEngineState> invoke(i.c.q<AppState> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.a(CardModelMapper.INSTANCE).b(CardEqualityComparator.INSTANCE);
   }

}
