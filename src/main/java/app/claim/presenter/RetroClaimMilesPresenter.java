/*
 * Holds the form state for a retroactive miles claim and links it to the app store. start
 * subscribes for claim state, and every non-null new state calls initializeUI. submitRetroClaim
 * dispatches a filled request. The view reads and replaces the request, the selected item and
 * extra, and the date picker through accessors, and edits the field list in place. A
 * CacheStoreHolder is created with the presenter and exposed through getEventTracker.
 */
package app.claim.presenter;

import android.app.DatePickerDialog;

import app.cache.bridge.CacheStoreHolder;
import app.miles.action.SubmitRetroClaimAction;
import app.miles.model.ClaimMilesRequest;
import app.miles.state.ClaimState;
import app.store.AppStoreKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import org.rekotlin.StoreSubscriber;

public final class RetroClaimMilesPresenter implements StoreSubscriber<ClaimState> {
   public DatePickerDialog datePicker;
   public Function0<Unit> initializeUI;
   private Object selectedItem;
   private ClaimMilesRequest retroClaimMiles = new ClaimMilesRequest(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
   /**
    * getFields returns this same list, so whatever callers add to or remove from it changes this
    * presenter's fields.
    */
   private ArrayList<JSONObject> claimItems = new ArrayList<>();
   private Object selectedExtra;
   private final CacheStoreHolder eventTracker = new CacheStoreHolder();

   public final DatePickerDialog getDatePicker() {
      DatePickerDialog datePicker = this.datePicker;
      // Reading before setDatePicker throws an uninitialized-property exception instead of
      // returning null.
      if (datePicker != null) {
         return datePicker;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("datePicker");
         throw null;
      }
   }

   public final Object getSelectedItem() {
      return this.selectedItem;
   }

   /** The claim as the form last built it; a new empty one resets it. */
   public final ClaimMilesRequest getRequest() {
      return this.retroClaimMiles;
   }

   public final void setRequest(ClaimMilesRequest request) {
      this.retroClaimMiles = request;
   }

   public final ArrayList<JSONObject> getFields() {
      return this.claimItems;
   }

   public final Object getSelectedExtra() {
      return this.selectedExtra;
   }

   public final void start() {
      AppStoreKt.getAppStore().subscribe(this, ClaimStatusListMapper.INSTANCE);
   }

   public final void stop() {
      AppStoreKt.getAppStore().unsubscribe(this);
   }

   public final void setInitializeUI(Function0<Unit> initializeUI) {
      // Null is rejected, so initializeUI can be replaced but never cleared.
      Intrinsics.checkParameterIsNotNull(initializeUI, "<set-?>");
      this.initializeUI = initializeUI;
   }

   public final void setSelectedItem(Object selectedItem) {
      this.selectedItem = selectedItem;
   }

   public final void setSelectedExtra(Object selectedExtra) {
      this.selectedExtra = selectedExtra;
   }

   public final void setDatePicker(DatePickerDialog datePicker) {
      Intrinsics.checkParameterIsNotNull(datePicker, "<set-?>");
      this.datePicker = datePicker;
   }

   public final CacheStoreHolder getEventTracker() {
      return this.eventTracker;
   }

   @Override
   public void newState(ClaimState event) {
      // A null state is ignored; any other state triggers initializeUI whatever its content.
      if (event != null) {
         Function0<Unit> initializeUI = this.initializeUI;
         if (initializeUI != null) {
            initializeUI.invoke();
         } else {
            // If start ran before setInitializeUI, the first non-null state throws here.
            Intrinsics.throwUninitializedPropertyAccessException("initializeUI");
         }
      }

   }

   /**
    * Dispatches the request it is given, not the stored one; callers that want the form's request
    * must pass getRequest().
    */
   public final void submitRetroClaim(ClaimMilesRequest retroClaimMilesObject) {
      Intrinsics.checkParameterIsNotNull(retroClaimMilesObject, "retroClaimMilesObject");
      AppStoreKt.getAppStore().dispatch(new SubmitRetroClaimAction(retroClaimMilesObject));
   }
}
