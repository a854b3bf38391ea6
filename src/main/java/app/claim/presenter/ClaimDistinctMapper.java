/*
 * Builds the subscription transform that ClaimListPresenter.start hands to the app store: it
 * selects the claim state and then suppresses repeats.
 */
package app.claim.presenter;

import app.miles.state.ClaimState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class ClaimDistinctMapper extends Lambda<Subscription<ClaimState>> implements Function1<Subscription<AppState>, Subscription<ClaimState>> {
   public static final ClaimDistinctMapper INSTANCE = new ClaimDistinctMapper();

   @Override
   public Subscription<ClaimState> invoke(Subscription<AppState> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Order matters: skipRepeats compares the claim states that select produced, so a change
      // elsewhere in AppState does not count as a new claim value.
      return it.select(ClaimWrapperMapper.INSTANCE).skipRepeats(ClaimEqualityChecker.INSTANCE);
   }

   ClaimDistinctMapper() {
      super(1);
   }
}
