/*
 * Completion callback for rule evaluation. It converts each engine result into a RuleEngineOutput,
 * appends them to the list supplied by RuleEngineManager, and passes that list to
 * CustomCardFetcher.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.rules.engine.RuleEngineResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RuleResultsHandler extends Lambda implements Function1 {
   final ArrayList collectedOutputs;

   RuleResultsHandler(ArrayList collectedOutputs) {
      super(1);
      this.collectedOutputs = collectedOutputs;
   }

   @Override
   public Object invoke(Object results) {
      this.onRulesEvaluated((List)results);
      return Unit.INSTANCE;
   }

   public final void onRulesEvaluated(List<RuleEngineResult> it) {
      // A null result from a failed evaluation and an empty result list both report an error and
      // save nothing. Because the list is held in a field, a second invocation would append to the
      // first run's outputs.
      if (it != null && !it.isEmpty()) {
         for(RuleEngineResult result : it) {
            this.collectedOutputs.add(new RuleEngineOutput(result.getOutput(), result.getShouldExecute()));
         }

         CustomCardFetcher.INSTANCE.saveRuleOutputs(this.collectedOutputs);
      } else {
         CustomCardFetcher.INSTANCE.reportError("Unable to get result from rule engine");
      }

   }

}
