/*
 * Callback that writes its stored key into the "DB_USERPROFILES" cache entry only when the value
 * it receives is null or empty; any non-empty value leaves the entry unchanged.
 */
package com.dalrotia.mercimdp.activities;

import core.app.base.common.storage.DataStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserProfilesSaver extends Lambda implements Function1 {
   final String key;

   UserProfilesSaver(String key) {
      super(1);
      this.key = key;
   }

   @Override
   public Object invoke(Object data) {
      this.saveUserProfiles((String)data);
      return Unit.INSTANCE;
   }

   public final void saveUserProfiles(String data) {
      if (data == null || data.length() == 0) {
         // Mask 4 leaves the third save argument at its default.
         DataStore.CacheEditor.save$default(DataStore.INSTANCE, "DB_USERPROFILES", this.key, null, 4, null);
      }

   }
}
