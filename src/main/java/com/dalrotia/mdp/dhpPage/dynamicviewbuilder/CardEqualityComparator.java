/*
 * Null-tolerant equality test between two rule engine states. CardFlowMapper hands it to
 * skipRepeats, so a state equal to the previous one is not passed on to subscribers.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.domain.state.rules.RuleEngineState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CardEqualityComparator extends Lambda implements Function2 {
   public static final CardEqualityComparator INSTANCE = new CardEqualityComparator();

   CardEqualityComparator() {
      super(2);
   }

   @Override
   public Object invoke(Object previous, Object current) {
      return this.areCardsEqual((RuleEngineState)previous, (RuleEngineState)current);
   }

   public final boolean areCardsEqual(RuleEngineState previous, RuleEngineState current) {
      // Two nulls count as equal and a null never equals a non-null state. Otherwise the previous
      // state's equals decides.
      return previous != null ? previous.equals(current) : current == null;
   }

}
