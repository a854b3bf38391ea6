package com.dalrotia.mdp.androidCommon.mdpstorage.model;

/**
 * One row of the baseStringEntity table: a string value under its key (mainKey is the primary
 * key, value may be null).
 */
public final class BaseStringEntity {
   private final String mainKey;
   private final String value;

   public BaseStringEntity(String mainKey, String value) {
      this.mainKey = mainKey;
      this.value = value;
   }

   public String getMainKey() {
      return this.mainKey;
   }

   public String getValue() {
      return this.value;
   }
}
