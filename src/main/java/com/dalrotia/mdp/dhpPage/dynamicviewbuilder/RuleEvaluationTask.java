/*
 * Background job given to BackgroundTask that runs the rule engine's evaluation and returns its
 * results. Any exception is logged and turned into null, so the failure reaches RuleResultsHandler
 * as a null result, which it reports as an error.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.shared.core.rules.engine.RuleEngine;
import app.shared.core.rules.engine.RuleEngineResult;
import logging.core.Logger;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RuleEvaluationTask extends Lambda<List<? extends RuleEngineResult>> implements Function0<List<? extends RuleEngineResult>> {
   final RuleEngine ruleEngine;

   RuleEvaluationTask(RuleEngine ruleEngine) {
      super(0);
      this.ruleEngine = ruleEngine;
   }

   @Override
   public final List<RuleEngineResult> invoke() {
      try {
         return this.ruleEngine.evaluate();
      } catch (Exception e) {
         Logger.log(e.toString());
         return null;
      }
   }

}
