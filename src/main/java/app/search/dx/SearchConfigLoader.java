/*
 * Decides whether the DX search configuration cached under DB_GET_SEARCH_DX can be reused or must
 * be fetched again. It receives the cached text from DataStore.read and parses it into the shared
 * config and version refs. In a debuggable build it also resolves the expected version into the
 * shared flag ref. On a match it passes the cached JSON straight to the callback; otherwise it
 * sends a GET whose reply SearchLauncher.onSuccess saves and passes to onCheckCompleted.
 */
package app.search.dx;

import android.content.Context;
import android.content.pm.PackageManager;

import app.booking.request.SiteUrlBuilder;
import app.resources.cache.ResourceCache;
import app.core.network.ApiRequest;
import app.core.network.ApiRequest.RequestKey;
import app.preferences.AppPreferences;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

final class SearchConfigLoader extends Lambda implements kotlin.jvm.functions.Function1 {
  final SearchLauncher this$0;
  /**
   * SearchLauncher.loadConfig creates these three refs with an empty object and -1 for both
   * numbers, and this loader fills them in.
   */
  final Ref.ObjectRef $configJson;
  final Ref.IntRef $versionRef;
  final Ref.IntRef $flagRef;
  final kotlin.jvm.functions.Function1 $callback;

  SearchConfigLoader(SearchLauncher launcher, Ref.ObjectRef configJson, Ref.IntRef versionRef, Ref.IntRef flagRef, kotlin.jvm.functions.Function1 callback) {
    super(1);
    this.this$0 = launcher;
    this.$configJson = configJson;
    this.$versionRef = versionRef;
    this.$flagRef = flagRef;
    this.$callback = callback;
  }

  @Override
  public Object invoke(Object data) {
    this.handleConfig((String) data);
    return Unit.INSTANCE;
  }

  public final void handleConfig(String data) {
    // A null or zero-length read means nothing was cached, so the refs keep their starting values.
    boolean isEmpty = data == null || data.length() == 0;

    if (!isEmpty) {
      try {
        this.$configJson.element = new JSONObject(data);
        // A config without a "version" key reads as -1.
        this.$versionRef.element = ((JSONObject) this.$configJson.element).optInt("version", -1);
      } catch (JSONException e) {
        Timber.e(e.toString());
      }
    }

    Context context = SearchLauncher.getContext(this.this$0);
    PackageManager packageManager = context.getPackageManager();

    try {
      // flag 2 marks a debuggable build; only then the expected version is resolved
      if ((packageManager.getApplicationInfo(context.getPackageName(), 0).flags & 2) != 0) {
        this.$flagRef.element = DxVersion.resolve(ResourceCache.Companion.getValue("dxJsonVersion"), "SEARCH");
      } else {
        Timber.d("App is not running in Debug Mode", new Object[0]);
      }
    } catch (PackageManager.NameNotFoundException e) {
      Timber.e(e.getLocalizedMessage());
    }

    // The cached config is used only when the expected version is non-zero and equals the stored
    // "version". For example, expected 3 with stored 3 uses the cache, while expected 0 always
    // refetches. With nothing cached there is no config to use, whatever the versions.
    int expectedVersion = this.$flagRef.element;
    // In a build that is not debuggable, the expected version stays at its starting -1, so the
    // cache is used only when its stored version is also -1, which includes a config with no
    // "version" key.
    if (!isEmpty && expectedVersion != 0 && this.$versionRef.element == expectedVersion) {
      this.$callback.invoke((JSONObject) this.$configJson.element);
    } else {
      // A non-empty stored skin preference wins; otherwise the value from the resource cache is
      // used.
      String staticSkin = AppPreferences.Companion.getPreferences().getString("PARAM_STATIC_SKIN", "");
      Intrinsics.areEqual((Object) staticSkin, "staticSkin");
      if (staticSkin.length() == 0) {
        staticSkin = ResourceCache.Companion.getString("staticSkin");
      }

      ApiRequest.Companion sender = ApiRequest.Companion;
      kotlin.Pair[] request = new kotlin.Pair[4];
      request[0] = new kotlin.Pair<>(RequestKey.TYPE, "JSON");
      request[1] = new kotlin.Pair<>(RequestKey.METHOD, "GET");
      RequestKey urlKey = RequestKey.URL;
      SiteUrlBuilder requestClient = SiteUrlBuilder.INSTANCE;
      Intrinsics.areEqual((Object) staticSkin, "staticSkin");
      String url = requestClient.buildStaticCssUrl(staticSkin, "search");
      request[2] = new kotlin.Pair<>(urlKey, url);
      request[3] = new kotlin.Pair<>(RequestKey.REQ_TAG, "DX_SEARCH_CONFIG_REQ");
      // The launcher is the listener, so the reply arrives in its onSuccess under the
      // DX_SEARCH_CONFIG_REQ tag.
      sender.send(MapsKt.hashMapOf(request), this.this$0);
    }
  }
}
