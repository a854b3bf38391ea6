/*
 * Parses a JSON string into a list of passengers with Gson and, if the list is non-empty,
 * dispatches it to the app store as a parsed-claims action; it is the read callback for cached
 * user profiles.
 */
package app.claim.presenter;

import app.miles.action.ClaimsParsedAction;
import app.store.AppStoreKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClaimListParser extends Lambda<Unit> implements Function1<String, Unit> {
   public static final ClaimListParser INSTANCE = new ClaimListParser();

   @Override
   public Unit invoke(String it) {
      this.parseClaims(it);
      return Unit.INSTANCE;
   }

   public final void parseClaims(String it) {
      Object list = CoreUtilsKt.getGson().fromJson(it, new ClaimListType().getType());
      // Throws here if Gson returned null, as it does for null input, before the cast below.
      Intrinsics.checkExpressionValueIsNotNull(list, "GSON.fromJson(it, object\u2026sengerObject>>() {}.type)");
      ArrayList claims = (ArrayList) list;
      // An empty list dispatches nothing, so the store keeps whatever claims it already held.
      if (claims.size() > 0) {
         AppStoreKt.getAppStore().dispatch(new ClaimsParsedAction(claims));
      }

   }

   ClaimListParser() {
      super(1);
   }
}
