package app.claim.presenter;

import app.miles.state.ClaimState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps AppState to its view-profile state, which ClaimDistinctMapper then filters for repeats.
 */
final class ClaimWrapperMapper extends Lambda<ClaimState> implements Function1<AppState, ClaimState> {
   public static final ClaimWrapperMapper INSTANCE = new ClaimWrapperMapper();

   @Override
   public ClaimState invoke(AppState it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.getViewProfileState();
   }

   ClaimWrapperMapper() {
      super(1);
   }
}
