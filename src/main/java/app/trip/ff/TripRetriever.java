/*
 * Starts a trip retrieval either by booking reference with a key or, in pay-now mode, by record
 * locator alone. Each public entry sets the mode and goes through retrieveWithContext, which
 * checks the encryption key first when running under the session's package. requestTrip then reads
 * the cached config and hands it to TripConfigCallback, which calls back into fetchTrip to build
 * the request. The caller's three-argument callback receives a string, a string map and an error
 * text; null first values with a text signal failure. The context is held weakly, and once it is
 * gone no trip pair is built, so success is never reported.
 */
package app.trip.ff;

import android.content.Context;

import app.cache.bridge.SessionState;
import app.encryption.KeyFetchManager;
import app.retrieve.request.RetrieveRequestBuilder;
import core.app.base.common.storage.DataStore;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

public final class TripRetriever {
   private final WeakReference<Context> contextRef;
   private final String PAY_NOW;
   private final String TRIP_RETRIEVE;
   /**
    * fetchTrip reads mode only after the asynchronous cache read and any network fetch, so it
    * holds whichever entry point ran last on this instance.
    */
   private String mode;

   public TripRetriever(WeakReference<Context> contextRef) {
      Intrinsics.checkParameterIsNotNull(contextRef, "contextRef");
      this.contextRef = contextRef;
      this.TRIP_RETRIEVE = "TRIP_RETRIEVE";
      this.PAY_NOW = "PAY_NOW";
      this.mode = this.TRIP_RETRIEVE;
   }

   /**
    * These static accessors let the helper callbacks in this package reach the private members.
    */
   public static final WeakReference getContextRef(TripRetriever retriever) {
      return retriever.contextRef;
   }

   public static final Pair fetchTripJson(TripRetriever retriever, String recLoc, String lastName, String key, JSONObject config) {
      return retriever.fetchTrip(recLoc, lastName, key, config);
   }

   public static final void retrieveInto(TripRetriever retriever, String recLoc, String lastName, String key, Function3 callback) {
      retriever.requestTrip(recLoc, lastName, key, callback);
   }

   private final void retrieveWithContext(String recLoc, String lastName, String key, final Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
      Context context = this.contextRef.get();
      if(context != null) {
         Intrinsics.areEqual(context, "it");
         // Under the session's own package the encryption key is checked first. Otherwise the trip
         // is requested directly with the given key.
         if(Intrinsics.areEqual((Object)context.getPackageName(), (Object)SessionState.getPackageName())) {
            KeyFetchManager keyFetchManager = KeyFetchManager.INSTANCE;
            String packageName = context.getPackageName();
            if(packageName == null) {
               packageName = "com.dalrotia.mdp";
            }

            keyFetchManager.checkKey(packageName, new TripRetrieveCallback(this, recLoc, lastName, key, callback));
         } else {
            this.requestTrip(recLoc, lastName, key, callback);
         }
      }

   }

   /**
    * Builds the trip request from the chosen config. TRIP_RETRIEVE uses the booking reference,
    * last name and key, while any other mode uses the record locator and last name without the
    * key. A collected context, or a null result from the builder, gives null.
    */
   private final Pair<String, Map<String, String>> fetchTrip(String recLoc, String lastName, String key, JSONObject config) {
      Pair trip;
      Context context = this.contextRef.get();
      if(context != null) {
         if(Intrinsics.areEqual((Object)this.mode, (Object)this.TRIP_RETRIEVE)) {
            RetrieveRequestBuilder builder = RetrieveRequestBuilder.INSTANCE;
            Intrinsics.areEqual(context, "safeContext");
            kotlin.Pair<String, java.util.HashMap<String, String>> built = builder.retrieveByBookingRef(recLoc, lastName, key, context, config);
            trip = built == null ? null : new Pair(built.getFirst(), built.getSecond());
         } else {
            RetrieveRequestBuilder builder = RetrieveRequestBuilder.INSTANCE;
            Intrinsics.areEqual(context, "safeContext");
            kotlin.Pair<String, java.util.HashMap<String, String>> built = builder.retrieveByRecLoc(recLoc, lastName, context, config);
            trip = built == null ? null : new Pair(built.getFirst(), built.getSecond());
         }
      } else {
         trip = null;
      }

      return trip;
   }

   private final void requestTrip(String recLoc, String lastName, String key, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
      // Each request gets its own version, debug version and config holders, starting at -1, -1
      // and an empty JSONObject. TripConfigCallback fills them, and TripResponseListener later
      // reads them through it.
      Ref.IntRef versionRef = new Ref.IntRef();
      versionRef.element = -1;
      Ref.IntRef debugVersionRef = new Ref.IntRef();
      debugVersionRef.element = -1;
      Ref.ObjectRef configRef = new Ref.ObjectRef();
      configRef.element = new JSONObject();
      DataStore.CacheEditor cacheEditor = DataStore.cacheEditor;
      Function1 configCallback = new TripConfigCallback(this, configRef, versionRef, debugVersionRef, recLoc, lastName, key, callback);
      cacheEditor.read("DB_GETTRIP_DX", configCallback);
   }

   public final void retrieveByKey(String recLoc, String lastName, String key, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
      Intrinsics.checkParameterIsNotNull(recLoc, "recLoc");
      Intrinsics.checkParameterIsNotNull(lastName, "lastName");
      Intrinsics.checkParameterIsNotNull(key, "key");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      this.mode = this.TRIP_RETRIEVE;
      this.retrieveWithContext(recLoc, lastName, key, callback);
   }

   public final void retrievePayNow(String recLoc, String lastName, Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback) {
      Intrinsics.checkParameterIsNotNull(recLoc, "recLoc");
      Intrinsics.checkParameterIsNotNull(lastName, "lastName");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      this.mode = this.PAY_NOW;
      // Pay-now requests pass an empty key, which the PAY_NOW branch of fetchTrip does not use.
      this.retrieveWithContext(recLoc, lastName, "", callback);
   }
}
