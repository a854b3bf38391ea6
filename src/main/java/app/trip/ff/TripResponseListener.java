/*
 * Receives the response to the trip config request sent by TripConfigCallback. A successful
 * response is parsed and stamped with the current dxJsonVersion for GETTRIP as its version. It is
 * then used to build the trip request and saved as the cached DB_GETTRIP_DX config. A later
 * debuggable run with the same resource version finds matching versions and reuses this cache
 * instead of fetching again. Parse failures and request errors both pass an error text, with null
 * trip values, to the caller's callback.
 */
package app.trip.ff;

import app.countries.CountryLookup;
import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.resources.cache.ResourceCache;
import app.resources.config.ConfigResult;
import core.app.base.common.storage.DataStore;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public final class TripResponseListener implements RequestListener {
   final TripConfigCallback service;

   TripResponseListener(TripConfigCallback service) {
      this.service = service;
   }

   @Override
   public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
      Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
      Intrinsics.checkParameterIsNotNull(data, "data");
      Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");

      try {
         JSONObject getTripJson = new JSONObject(data);
         getTripJson.put("version", CountryLookup.INSTANCE.getParameterInt(ResourceCache.instance.getValue("dxJsonVersion"), "GETTRIP"));
         Pair trip = TripRetriever.fetchTripJson(this.service.retriever, this.service.recLoc, this.service.lastName, this.service.key, getTripJson);
         // As in TripConfigCallback, a null pair caused by a collected context skips the callback,
         // but the config is still saved.
         if(trip != null) {
            this.service.callback.invoke(trip.component1(), trip.component2(), null);
         }

         DataStore.CacheEditor cacheEditor = DataStore.cacheEditor;
         data = getTripJson.toString();
         Intrinsics.areEqual(data, "getTripJson.toString()");
         DataStore.CacheEditor.save$default(cacheEditor, "DB_GETTRIP_DX", data, null, 4, null);
      } catch (JSONException e) {
         Timber.e(e);
         Function3 callback = this.service.callback;
         ConfigResult result = ResourceCache.instance.getResult("7072");
         // The error text comes from resource result 7072; when no such result exists,
         // String.valueOf yields the text null.
         callback.invoke(null, null, String.valueOf(result != null?result.getMessage():null));
      }

   }

   @Override
   public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
      Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
      Intrinsics.checkParameterIsNotNull(error, "error");
      Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
      Timber.e(error);
      Function3 callback = this.service.callback;
      ConfigResult result = ResourceCache.instance.getResult("7072");
      callback.invoke(null, null, String.valueOf(result != null?result.getMessage():null));
   }
}
