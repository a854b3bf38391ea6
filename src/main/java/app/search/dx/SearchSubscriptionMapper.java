package app.search.dx;

import app.reduxstore.redux.states.WebViewState;
import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.rekotlin.Subscription;

/**
 * Restricts a store subscription to the WebViewState state
 */
final class SearchSubscriptionMapper extends Lambda<Subscription<WebViewState>> implements kotlin.jvm.functions.Function1<Subscription<AppState>, Subscription<WebViewState>> {
  public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

  SearchSubscriptionMapper() {
    super(1);
  }

  @Override
  public final Subscription<WebViewState> invoke(Subscription<AppState> subscription) {
    Intrinsics.checkParameterIsNotNull(subscription, "subscription");
    // Used by SearchLauncher.observeStore, so the launcher gets WebViewState values instead of the
    // whole AppState.
    return subscription.select(SearchResultMapper.INSTANCE);
  }
}
