/*
 * Value holder that pairs one rule engine output JSON object with whether the rule said to execute
 * it. RuleResultsHandler creates these, and CardUtils.serializeExecutableOutputs keeps only the
 * executable ones.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RuleEngineOutput {
   private JSONObject ruleEngineOutput;
   private boolean shouldExecute;

   /**
    * Returns the "id" entry as text whatever its JSON type, and throws JSONException if the entry
    * is missing.
    */
   public final String getId() throws JSONException {
      return this.ruleEngineOutput.get("id").toString();
   }

   public final JSONObject getRuleEngineOutput() {
      return this.ruleEngineOutput;
   }

   public final boolean getShouldExecute() {
      return this.shouldExecute;
   }

   @Override
   public String toString() {
      return "RuleEngineOutput(ruleEngineOutput=" + this.ruleEngineOutput + ", shouldExecute=" + this.shouldExecute + ")";
   }

   @Override
   public int hashCode() {
      JSONObject output = this.ruleEngineOutput;
      int result = (output != null ? output.hashCode() : 0) * 31;
      return result + (this.shouldExecute ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RuleEngineOutput) {
            RuleEngineOutput that = (RuleEngineOutput)other;
            if (Intrinsics.areEqual(this.ruleEngineOutput, that.ruleEngineOutput) && this.shouldExecute == that.shouldExecute) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public RuleEngineOutput(JSONObject ruleEngineOutput, boolean shouldExecute) {
      Intrinsics.checkNotNullParameter(ruleEngineOutput, "ruleEngineOutput");
      this.ruleEngineOutput = ruleEngineOutput;
      this.shouldExecute = shouldExecute;
   }
}
