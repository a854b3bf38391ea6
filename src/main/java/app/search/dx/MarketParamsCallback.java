/*
 * Carries the market-management params map and response JSON from SearchLauncher.onSuccess through
 * AvailabilityParams.dispatchPostParams, then back into the launcher's book-flight dispatch.
 */
package app.search.dx;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Invoked by AvailabilityParams.dispatchPostParams; sends the captured market params on to the book flight action
 */
final class MarketParamsCallback extends Lambda implements kotlin.jvm.functions.Function1 {
  final SearchLauncher this$0;
  final HashMap $params;
  final JSONObject $object;

  @Override
  public Object invoke(Object params) {
    this.sendMarketParams((HashMap) params);
    return Unit.INSTANCE;
  }

  public final void sendMarketParams(HashMap<String, String> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Uses the params and JSON captured at construction; the incoming map only has to pass the
    // non-null check above.
    SearchLauncher.sendMarketParams(this.this$0, this.$params, this.$object);
  }

  MarketParamsCallback(SearchLauncher launcher, HashMap params, JSONObject object) {
    super(1);
    this.this$0 = launcher;
    this.$params = params;
    this.$object = object;
  }
}
