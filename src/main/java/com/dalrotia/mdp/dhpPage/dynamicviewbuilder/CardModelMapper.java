/*
 * Selector that picks the rule engine state out of the full app state. CardFlowMapper applies it
 * so that subscribers track only that slice.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.domain.state.rules.RuleEngineState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CardModelMapper extends Lambda<RuleEngineState> implements Function1<AppState, RuleEngineState> {
   public static final CardModelMapper INSTANCE = new CardModelMapper();

   CardModelMapper() {
      super(1);
   }

   @Override
   public final RuleEngineState invoke(AppState it) {
      // A null app state throws here instead of yielding a null slice.
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getRuleEngineState();
   }

}
