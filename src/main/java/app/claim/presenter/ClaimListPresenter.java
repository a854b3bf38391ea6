/*
 * Carries claim-state changes from the app store to optional UI callbacks. start subscribes
 * through the repeat-suppressing ClaimDistinctMapper and stop unsubscribes. For each non-null
 * state, the success or error callback runs first, then the claims handler if the state has
 * claims. initUserProfilesCache reads the cached profiles into ClaimListParser, whose dispatch can
 * reach newState while subscribed. Unset callbacks are skipped.
 */
package app.claim.presenter;

import app.miles.model.PassengerObject;
import app.miles.state.ClaimState;
import core.app.base.common.storage.DataStore;
import app.store.AppStoreKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.rekotlin.StoreSubscriber;

public final class ClaimListPresenter implements StoreSubscriber<ClaimState> {
   private Function1<? super List<PassengerObject>, Unit> claimsHandler;
   private Function0<Unit> successCallback;
   private Function0<Unit> errorCallback;

   public final void setSuccessCallback(Function0<Unit> callback) {
      this.successCallback = callback;
   }

   public final void stop() {
      AppStoreKt.getAppStore().unsubscribe(this);
   }

   /**
    * isSuccess picks exactly one of the two callbacks for each state.
    */
   private final void notifyResult(ClaimState event) {
      Function0<Unit> callback;
      if (event.isSuccess()) {
         callback = this.successCallback;
         if (callback != null) {
            callback.invoke();
         }
      } else {
         callback = this.errorCallback;
         if (callback != null) {
            callback.invoke();
         }
      }

   }

   public final void setClaimsHandler(Function1<? super List<PassengerObject>, Unit> handler) {
      this.claimsHandler = handler;
   }

   public final void setErrorCallback(Function0<Unit> callback) {
      this.errorCallback = callback;
   }

   @Override
   public void newState(ClaimState event) {
      if (event != null) {
         this.notifyResult(event);
         // Claims are passed on only after the status callback has run, and only when hasClaims is
         // true.
         if (event.hasClaims()) {
            Function1<? super List<PassengerObject>, Unit> claimsHandler = this.claimsHandler;
            if (claimsHandler != null) {
               claimsHandler.invoke((List<PassengerObject>) event.getClaims());
            }
         }

      }
   }

   public final void start() {
      AppStoreKt.getAppStore().subscribe(this, ClaimDistinctMapper.INSTANCE);
   }

   public final void initUserProfilesCache() {
      DataStore.eventBus.read("DB_USERPROFILES", ClaimListParser.INSTANCE);
   }
}
