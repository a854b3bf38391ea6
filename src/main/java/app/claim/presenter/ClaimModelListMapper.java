/*
 * Narrows an application-state subscription to the claim state for ClaimPresenter.startFiltered;
 * unlike ClaimDistinctMapper it adds no repeat check of its own.
 */
package app.claim.presenter;

import app.miles.state.ClaimState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class ClaimModelListMapper extends Lambda<Subscription<ClaimState>> implements Function1<Subscription<AppState>, Subscription<ClaimState>> {
   public static final ClaimModelListMapper INSTANCE = new ClaimModelListMapper();

   @Override
   public Subscription<ClaimState> invoke(Subscription<AppState> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.select(ClaimModelMapper.INSTANCE);
   }

   ClaimModelListMapper() {
      super(1);
   }
}
