/*
 * Connects a claims screen to the app store. startFiltered subscribes for claim state; refresh,
 * reload and cancel each dispatch one action; stop dispatches a reset before unsubscribing. Each
 * new claim state goes to optional callbacks in turn: success or failure by status, the error
 * handler with the state's message, then the month-grouped activity map and a loading flag.
 * Callbacks are plain fields set through setters, and unset ones are skipped.
 */
package app.claim.presenter;

import app.miles.action.CancelAction;
import app.miles.action.RefreshAction;
import app.miles.action.ReloadAction;
import app.miles.action.ResetAction;
import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MonthObject;
import app.miles.state.ClaimState;
import app.store.AppStoreKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.rekotlin.StoreSubscriber;

public final class ClaimPresenter implements StoreSubscriber<ClaimState> {
   private Function0<Unit> failureCallback;
   private Function1<? super String, Unit> errorHandler;
   /**
    * Receives activities grouped by month and then by date within each month; LinkedHashMap keeps
    * the order in which entries were inserted.
    */
   private Function1<? super LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> mapHandler;
   private Function1<? super Boolean, Unit> loadingCallback;
   private Function0<Unit> successCallback;

   private final void dispatchReset() {
      AppStoreKt.getAppStore().dispatch(new ResetAction(null));
   }

   public final void setErrorHandler(Function1<? super String, Unit> handler) {
      this.errorHandler = handler;
   }

   public final void setMapHandler(Function1<? super LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> handler) {
      this.mapHandler = handler;
   }

   public final void refresh() {
      AppStoreKt.getAppStore().dispatch(new RefreshAction());
   }

   public final void reload() {
      AppStoreKt.getAppStore().dispatch(new ReloadAction());
   }

   public final void setFailureCallback(Function0<Unit> callback) {
      this.failureCallback = callback;
   }

   public final void setSuccessCallback(Function0<Unit> callback) {
      this.successCallback = callback;
   }

   public final void stop() {
      // The reset is dispatched while the presenter is still subscribed, so the resulting state
      // can still reach newState before the unsubscribe.
      this.dispatchReset();
      AppStoreKt.getAppStore().unsubscribe(this);
   }

   public final void setLoadingCallback(Function1<? super Boolean, Unit> callback) {
      this.loadingCallback = callback;
   }

   public final void startFiltered() {
      AppStoreKt.getAppStore().subscribe(this, ClaimModelListMapper.INSTANCE);
   }

   @Override
   public void newState(ClaimState event) {
      if (event != null) {
         Function0<Unit> callback;
         if (event.isSuccess()) {
            callback = this.successCallback;
            if (callback != null) {
               callback.invoke();
            }
         } else {
            callback = this.failureCallback;
            if (callback != null) {
               callback.invoke();
            }
         }

         // The error handler runs for every non-null state, whether it succeeded or not, and
         // receives whatever message the state holds.
         Function1<? super String, Unit> errorHandler = this.errorHandler;
         if (errorHandler != null) {
            errorHandler.invoke(event.getErrorMessage());
         }

         // If the state has no month map, both the map handler and the loading callback are
         // skipped, so the loading callback is not called for that state.
         LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> claimsMap = event.getClaimsData().getMilesActivitiesPerMonth();
         if (claimsMap != null) {
            Function1<? super LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>, Unit> mapHandler = this.mapHandler;
            if (mapHandler != null) {
               mapHandler.invoke(claimsMap);
            }

            Function1<? super Boolean, Unit> loadingCallback;
            // The flag is true once the map holds three or more month entries: 3 months reports
            // true, 2 reports false.
            if (claimsMap.size() >= 3) {
               loadingCallback = this.loadingCallback;
               if (loadingCallback != null) {
                  loadingCallback.invoke(true);
               }
            } else {
               loadingCallback = this.loadingCallback;
               if (loadingCallback != null) {
                  loadingCallback.invoke(false);
               }
            }
         }

      }
   }

   public final void cancel() {
      AppStoreKt.getAppStore().dispatch(new CancelAction());
   }
}
