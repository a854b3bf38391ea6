/*
 * A JSONObject subclass filled through a lambda: the init constructor runs the function on the new
 * instance. Its addEntry calls put and lets the checked JSONException escape unchecked through
 * sneakyThrow.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class JsonObjectBuilder extends JSONObject {
   public JsonObjectBuilder() {
   }

   public final <T> void addEntry(String key, T value) {
      try {
         this.put(key, value);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public JsonObjectBuilder(Function1<? super JsonObjectBuilder, Unit> init) {
      this();
      init.invoke(this);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
