/*
 * Receives the raw text of a DataStore load, decodes it with Gson into an ArrayList of
 * PassengerObject via ProfileListTypeToken, and forwards the list to the wrapped callback.
 */
package app.profile.data;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class ProfileListDecoder extends Lambda implements Function1 {
   final Function1 callback;

   @Override
   public Object invoke(Object value) {
      this.parseProfiles((String)value);
      return Unit.INSTANCE;
   }

   public final void parseProfiles(String raw) {
      // A null raw becomes the text "null", which Gson reads as null. The not-null check then
      // throws, and the callback is never invoked in that case.
      Object parsed = CoreUtilsKt.getGson().fromJson(String.valueOf(raw), (new ProfileListTypeToken()).getType());
      Intrinsics.checkNotNullExpressionValue(parsed, "GSON.fromJson(\n         \u2026{}.type\n                )");
      ArrayList list = (ArrayList)parsed;
      this.callback.invoke(list);
   }

   ProfileListDecoder(Function1 callback) {
      super(1);
      this.callback = callback;
   }
}
