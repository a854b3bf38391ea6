/*
 * Drives a flight search from form data to an opened booking web view. launchSearch records the
 * error callback and starts loadConfig, whose callback objects carry the search across the
 * asynchronous cache read and config fetch into dispatchAvailability. A market-management POST is
 * answered in onSuccess and ends with an OpenWebViewAction dispatched to the store. A plain
 * availability request reports back through AvailabilityCallback or through newState. The pending
 * callbacks, the site name and the site code live in instance fields, so a new launchSearch
 * replaces whatever an earlier one left behind.
 */
package app.search.dx;

import android.content.Context;
import android.content.pm.PackageManager;

import app.booking.common.AppInfoProvider;
import app.availability.params.AvailabilityParams;
import app.booking.request.DxUrlBuilder;
import app.booking.request.SiteUrlBuilder;
import app.cache.bridge.SessionState;
import app.reduxstore.models.webview.AvailabilityResult;
import app.search.AvailabilityData;
import app.search.model.SearchData;
import app.booking.state.actions.OpenWebViewAction;
import app.reduxstore.redux.states.WebViewState;
import app.resources.cache.ResourceCache;
import app.core.network.ApiRequest;
import app.core.network.ApiRequest.RequestKey;
import app.core.network.RequestListener;
import core.app.base.common.storage.DataStore;
import app.search.util.AppConfigHolder;
import app.util.StringUtilsKt;
import app.state.model.AppState;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * Runs a DX search: load the config, build AvailabilityData, then post market params or request
 * availability. Store results reach newState(WebViewState) only while observeStore is active.
 */
public final class SearchLauncher implements StoreSubscriber<WebViewState>, RequestListener {
   private final Context context;
   private final String protocol;
   /**
    * Not final because dispatchAvailability can replace siteName and siteCode for a multi-city
    * trip, and the replacement stays in place for later searches on this instance.
    */
   private String siteName;
   private final String appName;
   private final String appVersion;
   private final String externalId;
   private String siteCode;
   private final String siteOfficeId;
   private final String deviceId;
   private final String dateRangeCheckbox;
   private final String defaultCabinClass;
   private final String defaultCff;
   private final String host;
   private final boolean showCabinClass;
   private final String platformId;
   private final String signingKey;
   private final boolean companionFlowEnabled;
   private final boolean strictFlowEnabled;
   /**
    * Set by loadConfig before any config request and called from onSuccess when the fetched config
    * arrives.
    */
   public Function1<? super JSONObject, Unit> onCheckCompleted;
   /**
    * The caller's result callback for the current search; it is set in dispatchAvailability and
    * cleared after newState delivers one result.
    */
   private Function1<? super AvailabilityResult, Unit> launchAvailability;
   /**
    * May be null; it is replaced on each launchSearch and called from onError for any failed
    * request.
    */
   private Function1<? super String, Unit> errorCallback;
   private final Store<AppState> appStore;

   /**
    * All site and resource values are read once here into final fields, so later changes to the
    * resource cache do not reach an existing launcher.
    */
   public SearchLauncher(Store<AppState> appStore, Context context) {
      Intrinsics.checkParameterIsNotNull(appStore, "appStore");
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.appStore = appStore;
      this.context = context;
      this.host = ResourceCache.Companion.getString("host");
      this.siteName = DxUrlBuilder.INSTANCE.readConfigValue(this.context, "DX_SITE_NAME");
      this.protocol = ResourceCache.Companion.getString("protocol");
      this.appName = AppInfoProvider.getAppName();
      this.siteCode = DxUrlBuilder.INSTANCE.readConfigValue(this.context, "DX_SITE_CODE");
      this.appVersion = AppInfoProvider.getAppVersionName();
      String overrideExternalId = SiteUrlBuilder.INSTANCE.getSiteOverrideParams(this.context).get("EXTERNAL_ID");
      // An absent EXTERNAL_ID override becomes the empty string.
      this.externalId = overrideExternalId == null ? "" : overrideExternalId;
      this.siteOfficeId = ResourceCache.Companion.getValue("siteOfficeId");
      this.deviceId = AppInfoProvider.getDeviceId();
      this.dateRangeCheckbox = ResourceCache.Companion.getValue("dateRangeChkboxValue");
      this.showCabinClass = StringUtilsKt.toBoolean(ResourceCache.Companion.getValue("showCabinClass"));
      this.defaultCff = ResourceCache.Companion.getValue("defaultCFF");
      this.defaultCabinClass = ResourceCache.Companion.getValue("defaultCabinClass");
      this.platformId = "1";
      this.signingKey = "YOUR_SIGNING_KEY";
      this.companionFlowEnabled = StringUtilsKt.toBoolean(ResourceCache.Companion.getValue("enableCompanionFlow"));
      this.strictFlowEnabled = StringUtilsKt.toBoolean(ResourceCache.Companion.getValue("strictFlowEnabled"));
   }

   public final void observeStore() {
      // The mapper narrows each AppState update to its WebViewState, which is the type newState is
      // declared to receive.
      this.appStore.subscribe(this, SearchSubscriptionMapper.INSTANCE);
   }

   public final void unobserveStore() {
      // After this call the store stops calling newState on this launcher.
      this.appStore.unsubscribe(this);
   }

   /**
    * Static bridge that lets SearchLaunchCallback reach the private instance method.
    */
   public static final void dispatchAvailability(SearchLauncher launcher, SearchData searchData, boolean isMarketRequest, JSONObject data, Function1 launchAvailability) {
      launcher.dispatchAvailability(searchData, isMarketRequest, data, launchAvailability);
   }

   /**
    * Lets SearchConfigLoader read the private context.
    */
   public static final Context getContext(SearchLauncher launcher) {
      return launcher.context;
   }

   /**
    * Returns the response's "url" value unless it is absent or reads as the text "null"; in those
    * cases the site address is built from the app language and version.
    */
   private final String getBaseUrl(JSONObject data) {
      try {
         String baseUrl;
         if (!data.has("url") || data.getString("url") == null || Intrinsics.areEqual((Object) data.getString("url"), (Object) "null")) {
            baseUrl = SiteUrlBuilder.INSTANCE.buildSiteUri(this.context, SessionState.getAppLanguage(), ApiRequest.Companion.getAppVersionName()).toString();
            Intrinsics.areEqual((Object) baseUrl, "RequestClient.makeBaseUr\u2026ppVersionName).toString()");
         } else {
            baseUrl = data.getString("url");
            Intrinsics.areEqual((Object) baseUrl, "data.getString(\"url\")");
         }
         return baseUrl;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Static bridge that MarketParamsCallback uses to reach dispatchBookFlight.
    */
   public static final void sendMarketParams(SearchLauncher launcher, HashMap params, JSONObject object) {
      launcher.dispatchBookFlight(params, object);
   }

   public final Function1<AvailabilityResult, Unit> getLaunchAvailability() {
      return (Function1<AvailabilityResult, Unit>) this.launchAvailability;
   }

   @Override
   public void onError(String reqTag, String error, Map<RequestKey, ? extends Object> originalRequest) {
      Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
      Intrinsics.checkParameterIsNotNull(error, "error");
      Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
      Timber.e(error);
      Function1<? super String, Unit> errorCallback = this.errorCallback;
      if (errorCallback != null) {
         errorCallback.invoke(error);
      }
   }

   @Override
   public void newState(WebViewState result) {
      if (result != null) {
         Function1<? super AvailabilityResult, Unit> launchAvailability = this.launchAvailability;
         if (launchAvailability != null) {
            launchAvailability.invoke(result.getAvailabilityResult());
         }

         this.launchAvailability = null;
      }
   }

   /**
    * Entry point for a search; errorCallback is optional, while searchData and launchAvailability
    * must be non-null.
    */
   public final void launchSearch(SearchData searchData, boolean isMarketRequest, Function1<? super AvailabilityResult, Unit> launchAvailability, Function1<? super String, Unit> errorCallback) {
      Intrinsics.checkParameterIsNotNull(searchData, "searchData");
      Intrinsics.checkParameterIsNotNull(launchAvailability, "launchAvailability");
      this.errorCallback = errorCallback;
      this.loadConfig(new SearchLaunchCallback(this, searchData, isMarketRequest, launchAvailability));
   }

   private final void loadConfig(Function1<? super JSONObject, Unit> checkCallback) {
      // Both numbers start at -1 and the object starts empty; SearchConfigLoader relies on these
      // starting values when nothing was cached.
      Ref.IntRef versionRef = new Ref.IntRef();
      versionRef.element = -1;
      Ref.IntRef flagRef = new Ref.IntRef();
      flagRef.element = -1;
      Ref.ObjectRef configJson = new Ref.ObjectRef<>();
      configJson.element = new JSONObject();
      // Must be set before the cache read, because a fetch started by the loader calls it back
      // from onSuccess.
      this.onCheckCompleted = checkCallback;
      DataStore.Companion.read("DB_GET_SEARCH_DX", new SearchConfigLoader(this, configJson, versionRef, flagRef, checkCallback));
   }

   private final void dispatchAvailability(SearchData searchData, boolean isMarketRequest, JSONObject data, Function1<? super AvailabilityResult, Unit> launchAvailability) {
      // Stored before any request goes out so that either result path can find it.
      this.launchAvailability = launchAvailability;
      // Trip code "M" switches to the multi-city site: a resource value "A-B" splits into siteName
      // "A" and siteCode "B".
      if ("M".equals(searchData.getTripTypes().getSelected().getCode())) {
         List siteParts = kotlin.text.StringsKt.split(ResourceCache.Companion.getValue("siteMCAwrdSite"), new String[]{"-"}, false, 0);
         // A value without a "-" splits into a single part and leaves both fields unchanged; any
         // parts beyond the second are ignored.
         if (!siteParts.isEmpty() && siteParts.size() >= 2) {
            this.siteName = (String) siteParts.get(0);
            this.siteCode = (String) siteParts.get(1);
         }
      }

      // The search's pay-with-miles choice is the award converter flag that the availability parameters read.
      AppConfigHolder.AwardConverterFlag.INSTANCE.setEnabled(searchData.isAward());
      // Bundles the form data with the launcher's site and resource settings for both request
      // paths below.
      AvailabilityData availability = new AvailabilityData(searchData.getTripTypes().getSelected().getCode(), searchData.getAirportData().getDepCode(), searchData.getAirportData().getArrCode(), searchData.getCalendarData().getDepTime(), searchData.getCalendarData().getArrTime(), searchData.getPaxData(), selectedCabinCode(searchData), this.host, this.siteName, this.protocol, SessionState.getAppCountry(), this.siteCode, SessionState.getAppLanguage(), this.externalId, this.siteOfficeId, this.appVersion, searchData.getFlexibleDateData().getFlexibleDatesEnabled(), this.dateRangeCheckbox, this.showCabinClass, this.defaultCff, this.defaultCabinClass, this.companionFlowEnabled, this.strictFlowEnabled, this.platformId, this.signingKey, searchData.getPromoCode(), searchData.getCorporateCode(), searchData.isAward(), searchData.getMultiCityList(), searchData.getCalendarData().getDepTimePair().getSecond());
      this.requestMarketManagement(availability, isMarketRequest, data);
   }

   /** The code of the cabin picked on the form, or the default cabin when the cabin list has no such entry. */
   private String selectedCabinCode(SearchData searchData) {
      List<app.search.model.CabinObject> cabins = AppConfigHolder.AwardConverterFlag.INSTANCE.getCabinList();
      int selection = searchData.getCabinData().getSelection();
      // A selection of -1, or one at or past the end of the list, falls back to the default: with
      // two cabins, selection 1 gives the second code and selection 2 gives defaultCabinClass.
      return selection >= 0 && selection < cabins.size() ? cabins.get(selection).getCode() : this.defaultCabinClass;
   }

   private final void requestMarketManagement(AvailabilityData availability, boolean isMarketRequest, JSONObject object) {
      // Both resource values are read on every call, unlike the fields set in the constructor.
      String customUrl = ResourceCache.Companion.getValue("customMktMngmtURL");
      String customRequestType = ResourceCache.Companion.getValue("customMarketRequestType");
      if (isMarketRequest) {
         HashMap params = new HashMap<>();
         AvailabilityParams.appendAvailCommonParamsForMarketManagement(availability, params);
         // The comparison ignores case, so "json" also selects the JSON body; any other value,
         // including an empty one, sends form parameters.
         if (kotlin.text.StringsKt.equals(customRequestType, "JSON", true)) {
            ApiRequest.Companion.send(MapsKt.hashMapOf(new kotlin.Pair(RequestKey.TYPE, "JSON"), new kotlin.Pair(RequestKey.METHOD, "POST"), new kotlin.Pair(RequestKey.URL, customUrl),
                    new kotlin.Pair(RequestKey.JSON_PARAM, new JSONObject(params)),
                    new kotlin.Pair(RequestKey.REQ_TAG, "market_management_req"),
                    new kotlin.Pair(RequestKey.REQUEST_HEADERS,
                    MapsKt.hashMapOf(kotlin.TuplesKt.to("User-Agent", "MdpApp"), kotlin.TuplesKt.to("Content-Type", "application/json")))), this);
         } else {
            ApiRequest.Companion.send(MapsKt.hashMapOf(new kotlin.Pair(RequestKey.TYPE, "FORM"), new kotlin.Pair(RequestKey.METHOD, "POST"), new kotlin.Pair(RequestKey.URL, customUrl),
                    new kotlin.Pair(RequestKey.POST_PARAM, params), new kotlin.Pair(RequestKey.REQ_TAG, "market_management_req"),
                    new kotlin.Pair(RequestKey.REQUEST_HEADERS, MapsKt.mapOf(kotlin.TuplesKt.to("User-Agent", "MdpApp")))), this);
         }
      } else {
         // Without a market request, availability is requested directly and its result comes back
         // through AvailabilityCallback.
         AvailabilityParams.requestAvailability("", "DX", availability, object, new AvailabilityCallback(this));
      }
   }

   private final HashMap<String, String> buildMarketParams(JSONObject data) throws JSONException {
      // A response without "params" gives an empty map, which dispatchBookFlight turns into an
      // empty post string.
      if (!data.has("params")) {
         return new HashMap<>();
      }

      JSONObject paramsJson = data.getJSONObject("params");
      Intrinsics.areEqual(paramsJson, "data.getJSONObject(\"params\")");
      HashMap<String, String> params = CoreUtilsKt.toHashMap(paramsJson);
      // These two entries are written after the copy, so they replace any keys of the same name
      // from the response.
      params.put("SO_SITE_ENABLE_ERR_REDIRECT", "FALSE");
      params.put("MRCVA", ApiRequest.Companion.getAppVersionName());
      return params;
   }

   @Override
   public void onSuccess(String reqTag, String data, Map<RequestKey, ? extends Object> originalRequest) {
      try {
         Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
         Intrinsics.checkParameterIsNotNull(data, "data");
         Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
         // Matching the hash first and then checking equals keeps out an unrelated tag with the
         // same hash; unknown tags are ignored.
         switch (reqTag.hashCode()) {
         case 711778565:
            if (reqTag.equals("market_management_req")) {
               // An empty reply is only logged: errorCallback is not called and no web view opens.
               if (data.length() > 0) {
                  JSONObject object = new JSONObject(data);
                  HashMap params = this.buildMarketParams(object);
                  Context context = this.context;
                  PackageManager packageManager = context.getPackageManager();

                  try {
                     // flag 2 marks a debuggable build; only then the url is rebuilt locally
                     if ((packageManager.getApplicationInfo(context.getPackageName(), 0).flags & 2) != 0) {
                        // Only a url that the response already carries is replaced, and getBaseUrl
                        // later reads that field.
                        if (object.has("url")) {
                           String baseUrl = DxUrlBuilder.INSTANCE.buildBaseUrl(this.host, this.siteName, this.protocol);
                           object.put("url", baseUrl);
                        }
                     } else {
                        Timber.d("App is not running in Debug Mode", new Object[0]);
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     Timber.e(e.getLocalizedMessage());
                  }

                  // The post params go through AvailabilityParams first; its callback then
                  // dispatches the book-flight action with the same map and response.
                  AvailabilityParams.dispatchPostParams(params, new MarketParamsCallback(this, params, object));
               } else {
                  Timber.e("Market Management is returning Empty data");
               }
            }
            break;
         case 1854065165:
            if (reqTag.equals("DX_SEARCH_CONFIG_REQ")) {
               JSONObject dataObject = new JSONObject(data);
               // The stored copy carries the expected version, so SearchConfigLoader can compare
               // it with the expected version on the next load.
               dataObject.put("version", DxVersion.resolve(ResourceCache.Companion.getValue("dxJsonVersion"), "SEARCH"));
               DataStore.Companion database = DataStore.Companion;
               String json = dataObject.toString();
               Intrinsics.areEqual((Object) json, "dataObject.toString()");
               // Saved under the same key that loadConfig reads from.
               DataStore.CacheEditor.save$default(database, "DB_GET_SEARCH_DX", json, null, 4, null);
               Function1<? super JSONObject, Unit> callback = this.onCheckCompleted;
               if (callback != null) {
                  callback.invoke(dataObject);
               } else {
                  // Reaching this line throws Kotlin's uninitialized-property exception, which the
                  // outer catch rethrows.
                  Intrinsics.throwUninitializedPropertyAccessException("onCheckCompleted");
               }
            }
            break;
         default:
            break;
         }
      } catch (Throwable thrown) {
         // JSON parse errors and other checked exceptions leave onSuccess unchanged without being
         // declared.
         throw sneakyThrow(thrown);
      }
   }

   private final void dispatchBookFlight(HashMap<String, String> params, JSONObject object) {
      // An empty map gives an empty post string instead of going through buildPostString.
      String paramString = params.isEmpty() ? "" : CoreUtilsKt.buildPostString(params);
      // The web view opens through a store action, using either the response's own url or the site
      // address that getBaseUrl builds.
      this.appStore.dispatch(new OpenWebViewAction("Book Flight", "DX", this.getBaseUrl(object), paramString));
   }

   // rethrows checked exceptions unchanged without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
