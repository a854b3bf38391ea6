/*
 * Gson model of one rule engine output entry: a numeric id, name, type, a list of home button
 * strings, a data URL and a list of base fact strings, each read from the JSON key in its
 * annotation. All six fields carry Expose, so they are kept even when Gson is set to require that
 * annotation. There is no declared constructor, so Gson fills the fields directly. type and
 * homeButtonList have no getter and appear only in toString, equals and hashCode.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RuleEngineOutputData {
   /**
    * Being a primitive int, id stays 0 when the JSON omits it.
    */
   @Expose
   @SerializedName("id")
   private int id;
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("homeButtonList")
   private List<String> homeButtonList;
   @Expose
   @SerializedName("dataUrl")
   private String dataUrl;
   /**
    * Read from the lowercase key "basefacts".
    */
   @Expose
   @SerializedName("basefacts")
   private List<String> basefacts;

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getDataUrl() {
      return this.dataUrl;
   }

   public final List<String> getBasefacts() {
      return this.basefacts;
   }

   @Override
   public String toString() {
      return "RuleEngineOutputData(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", homeButtonList=" + this.homeButtonList + ", dataUrl=" + this.dataUrl + ", basefacts=" + this.basefacts + ")";
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier hash over the same six fields that equals compares, with null
      // fields contributing 0, so equal objects always hash alike.
      int result = this.id;
      result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
      result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 31 + (this.homeButtonList != null ? this.homeButtonList.hashCode() : 0);
      result = result * 31 + (this.dataUrl != null ? this.dataUrl.hashCode() : 0);
      result = result * 31 + (this.basefacts != null ? this.basefacts.hashCode() : 0);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RuleEngineOutputData) {
            RuleEngineOutputData that = (RuleEngineOutputData)other;
            if (this.id == that.id && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.homeButtonList, that.homeButtonList) && Intrinsics.areEqual(this.dataUrl, that.dataUrl) && Intrinsics.areEqual(this.basefacts, that.basefacts)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
