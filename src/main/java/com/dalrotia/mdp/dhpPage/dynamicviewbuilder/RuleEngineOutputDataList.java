/*
 * Gson wrapper for the "data" array of rule engine output entries, and the type passed to
 * loadFilteredResults callbacks. The constructor rejects a null list, but hashCode and equals
 * still tolerate a null data field, as Gson can leave one when the key is absent.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RuleEngineOutputDataList {
   @Expose
   @SerializedName("data")
   private List<RuleEngineOutputData> data;

   public final List<RuleEngineOutputData> getData() {
      return this.data;
   }

   /**
    * A null list throws here, so an instance built through this constructor always starts with a
    * list.
    */
   public RuleEngineOutputDataList(List<RuleEngineOutputData> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   @Override
   public String toString() {
      return "RuleEngineOutputDataList(data=" + this.data + ")";
   }

   @Override
   public int hashCode() {
      List<RuleEngineOutputData> list = this.data;
      return list != null ? list.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RuleEngineOutputDataList) {
            RuleEngineOutputDataList that = (RuleEngineOutputDataList)other;
            if (Intrinsics.areEqual(this.data, that.data)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
