/*
 * Carries the search form, the market-request choice and the caller's availability callback across
 * the asynchronous config load. It then resumes the launch in SearchLauncher with the config JSON,
 * whether that came from the cache or the network.
 */
package app.search.dx;

import app.search.model.SearchData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Invoked with the loaded search configuration; continues with the availability dispatch
 */
final class SearchLaunchCallback extends Lambda implements kotlin.jvm.functions.Function1 {
  final SearchLauncher this$0;
  final SearchData $searchData;
  final boolean $isMarketRequest;
  final kotlin.jvm.functions.Function1 $launchAvailability;

  SearchLaunchCallback(SearchLauncher launcher, SearchData searchData, boolean isMarketRequest, kotlin.jvm.functions.Function1 launchAvailability) {
    super(1);
    this.this$0 = launcher;
    this.$searchData = searchData;
    this.$isMarketRequest = isMarketRequest;
    this.$launchAvailability = launchAvailability;
  }

  @Override
  public Object invoke(Object searchJson) {
    this.dispatchSearch((JSONObject) searchJson);
    return Unit.INSTANCE;
  }

  public final void dispatchSearch(JSONObject searchJson) {
    Intrinsics.checkParameterIsNotNull(searchJson, "searchJson");
    // Goes through the static bridge because dispatchAvailability on the instance is private; the
    // config JSON comes from either SearchConfigLoader or SearchLauncher.onSuccess.
    SearchLauncher.dispatchAvailability(this.this$0, this.$searchData, this.$isMarketRequest, searchJson, this.$launchAvailability);
  }
}
