package app.claim.presenter;

import app.miles.state.ClaimState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps AppState to its view-profile state, which is the ClaimState that RetroClaimMilesPresenter
 * receives.
 */
final class ClaimStatusMapper extends Lambda<ClaimState> implements Function1<AppState, ClaimState> {
   public static final ClaimStatusMapper INSTANCE = new ClaimStatusMapper();

   @Override
   public ClaimState invoke(AppState it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.getViewProfileState();
   }

   ClaimStatusMapper() {
      super(1);
   }
}
