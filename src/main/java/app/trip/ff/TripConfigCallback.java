/*
 * Runs once the cached trip config has been read, and decides which config the trip request is
 * built from. It parses the cached text into the shared configRef and versionRef, and in a
 * debuggable build it reads the expected config version from resources into debugVersionRef. A
 * cached config is used directly when no debug version was set or when the versions match.
 * Otherwise a fresh config is requested over the network, and TripResponseListener finishes the
 * request. TripRetriever creates the Ref holders for each request, and TripResponseListener reads
 * this object's fields.
 */
package app.trip.ff;

import android.content.Context;
import android.content.pm.PackageManager;

import app.booking.request.SiteUrlBuilder;
import app.countries.CountryLookup;
import app.core.network.ApiRequest;
import app.resources.cache.ResourceCache;
import app.preferences.AppPreferences;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

final class TripConfigCallback extends Lambda implements Function1 {
   final TripRetriever retriever;
   final Ref.ObjectRef configRef;
   final Ref.IntRef versionRef;
   final Ref.IntRef debugVersionRef;
   final String recLoc;
   final String lastName;
   final String key;
   final Function3 callback;

   TripConfigCallback(TripRetriever retriever, Ref.ObjectRef configRef, Ref.IntRef versionRef, Ref.IntRef debugVersionRef, String recLoc, String lastName, String key, Function3 callback) {
      super(1);
      this.retriever = retriever;
      this.configRef = configRef;
      this.versionRef = versionRef;
      this.debugVersionRef = debugVersionRef;
      this.recLoc = recLoc;
      this.lastName = lastName;
      this.key = key;
      this.callback = callback;
   }

   @Override
   public Object invoke(Object config) {
      this.onConfig((String)config);
      return Unit.INSTANCE;
   }

   public final void onConfig(String config) {
      boolean flag;
      // A null or empty cached text leaves the defaults from TripRetriever in place: an empty
      // JSONObject and version -1.
      if(config != null && config.length() != 0) {
         flag = false;
      } else {
         flag = true;
      }

      if(!flag) {
         try {
            // On malformed text the JSONException is logged and configRef keeps the empty object;
            // a config without a version field gives -1.
            this.configRef.element = new JSONObject(config);
            this.versionRef.element = ((JSONObject)this.configRef.element).optInt("version", -1);
         } catch (JSONException e) {
            Timber.e(e.toString());
         }
      }

      // If the context has been collected, the debug check is skipped and debugVersionRef stays
      // -1, so the cached config is used.
      Context context = (Context)TripRetriever.getContextRef(this.retriever).get();
      if(context != null) {
         Intrinsics.areEqual(context, "it");
         PackageManager packageManager = context.getPackageManager();

         try {
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if((packageManager.getApplicationInfo(context.getPackageName(), 0).flags & 2) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            // Only a debuggable build reads the expected version, from the dxJsonVersion resource
            // value under GETTRIP; any other build keeps -1.
            if(flag) {
               CountryLookup countryLookup = CountryLookup.INSTANCE;
               ResourceCache.Loader resourceCache = ResourceCache.instance;
               int version = countryLookup.getParameterInt(resourceCache.getValue("dxJsonVersion"), "GETTRIP");
               this.debugVersionRef.element = version;
            } else {
               Timber.d("App is not running in Debug Mode", new Object[0]);
            }
         } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e.getLocalizedMessage());
         }
      }

      // -1: no debug version, use the cached config; otherwise reuse it only if its version matches, else fetch a new one
      int debugVersion = this.debugVersionRef.element;
      if(debugVersion == -1) {
         TripRetriever tripRetriever = this.retriever;
         String recLoc = this.recLoc;
         String lastName = this.lastName;
         String key = this.key;
         JSONObject cachedConfig = (JSONObject)this.configRef.element;
         Pair trip = TripRetriever.fetchTripJson(tripRetriever, recLoc, lastName, key, cachedConfig);
         // fetchTripJson returns null when the context is gone, and in that case the caller's
         // callback is not invoked.
         if(trip != null) {
            this.callback.invoke(trip.component1(), trip.component2(), null);
         }
      } else if(debugVersion != 0 && this.versionRef.element == debugVersion) {
         Pair trip = TripRetriever.fetchTripJson(this.retriever, this.recLoc, this.lastName, this.key, (JSONObject)this.configRef.element);
         if(trip != null) {
            this.callback.invoke(trip.component1(), trip.component2(), null);
         }
      } else {
         ApiRequest.RequestSender sender = ApiRequest.instance;
         Pair[] params = new Pair[4];
         ApiRequest.RequestKey requestKey = ApiRequest.RequestKey.TYPE;
         String value = "JSON";
         Pair param = new Pair(requestKey, value);
         params[0] = param;
         requestKey = ApiRequest.RequestKey.METHOD;
         value = "GET";
         params[1] = new Pair(requestKey, value);
         requestKey = ApiRequest.RequestKey.URL;
         SiteUrlBuilder urlBuilder = SiteUrlBuilder.INSTANCE;
         // The static skin preference, which defaults to an empty string, selects the config URL
         // built for gettrip; Intrinsics.throwNpe throws if it is null.
         String skin = AppPreferences.Companion.getSharedPreferences().getString("PARAM_STATIC_SKIN", "");
         if(skin == null) {
            Intrinsics.throwNpe();
         }

         value = urlBuilder.buildStaticCssUrl(skin, "gettrip");
         param = new Pair(requestKey, value);
         params[2] = param;
         requestKey = ApiRequest.RequestKey.REQ_TAG;
         params[3] = new Pair(requestKey, "DX_TRIP_CONFIG_REQ");
         // The request is tagged DX_TRIP_CONFIG_REQ, and the listener keeps this callback so it
         // can reach the retriever, the booking fields and the caller's callback.
         sender.send(MapsKt.hashMapOf(params), new TripResponseListener(this));
      }

   }
}
