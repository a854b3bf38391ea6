/*
 * Singleton that runs the card rules. It refreshes the preference-backed base facts, reads them
 * back through DynamicCardKeys into a JSON object, and loads the stored rule JSON; if a rule is
 * present, it evaluates it off the calling thread. RuleEvaluationTask does the evaluation in the
 * background, and RuleResultsHandler turns the results into outputs for CustomCardFetcher, which
 * also receives any error message. CardEventObserver calls evaluateRules when the store's rule
 * engine state asks for it.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.preferences.AppPreferences;
import app.shared.core.rules.engine.RuleEngine;
import app.shared.core.rules.engine.RuleEngineConfig;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import logging.core.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RuleEngineManager {
   public static final RuleEngineManager INSTANCE = new RuleEngineManager();

   private RuleEngineManager() {
   }

   private final void initPreferences() {
      CardUtils.setDefaultPreferences();
      CardUtils.loadRecentSearches(RecentSearchPrefsUpdater.INSTANCE);
   }

   public final void evaluateRules() {
      // Runs first so that country, language and the booking flag are written before the base
      // facts are read back.
      this.initPreferences();
      LinkedHashMap<String, String> baseConditionsMap = CardUtils.readPreferenceMap(DynamicCardKeys.getKeys());
      JSONObject baseConditions = CoreUtilsKt.toJsonObject$default(baseConditionsMap, null, 1, null);
      String ruleJson = AppPreferences.INSTANCE.getSharedPreferences().getString("RULE_JSON_STRNG", "");
      String rule = ruleJson != null ? ruleJson : "";
      // An absent or empty stored rule reports an error and skips evaluation.
      if (rule.length() > 0) {
         String baseConditionsJson = baseConditions.toString();
         Intrinsics.checkNotNullExpressionValue(baseConditionsJson, "baseConditions.toString()");
         this.runRuleEngine(rule, baseConditionsJson);
      } else {
         CustomCardFetcher.INSTANCE.reportError("Rule not found");
      }

   }

   /**
    * The lock covers only setting the base conditions and starting the background task; evaluation
    * itself runs later on the background thread. Each call gets a fresh output list.
    */
   private final synchronized void runRuleEngine(String ruleJson, String baseConditionsJson) {
      JSONObject baseConditionsObject = null;

      try {
         // The string comes from serializing a JSON object just before, so parsing it back
         // normally succeeds. A failure is logged and then ends in a NullPointerException from
         // throwNpe.
         baseConditionsObject = new JSONObject(baseConditionsJson);
      } catch (Exception e) {
         Logger.log(e.toString());
      }

      if (baseConditionsObject != null) {
         // Base conditions go into the shared RuleEngineConfig before the RuleEngine is created
         // from the rule JSON.
         RuleEngineConfig.INSTANCE.setBaseConditions(baseConditionsObject);
         RuleEngine ruleEngine = new RuleEngine(ruleJson);
         ArrayList collectedOutputs = new ArrayList();
         BackgroundTask.runInBackground(new RuleEvaluationTask(ruleEngine), new RuleResultsHandler(collectedOutputs));
      } else {
         Intrinsics.throwNpe();
      }

   }
}
