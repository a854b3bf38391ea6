package app.search.dx;

import app.reduxstore.redux.states.WebViewState;
import app.state.model.AppState;

import i.c.q;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Restricts a store subscription to the WebViewState state
 */
final class SearchSubscriptionMapper extends Lambda<q<WebViewState>> implements kotlin.jvm.functions.Function1<q<AppState>, q<WebViewState>> {
  public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

  SearchSubscriptionMapper() {
    super(1);
  }

  @Override
  public final q<WebViewState> invoke(q<AppState> subscription) {
    Intrinsics.checkParameterIsNotNull(subscription, "subscription");
    // Used by SearchLauncher.observeStore, so the launcher gets WebViewState values instead of the
    // whole AppState.
    return subscription.a(SearchResultMapper.INSTANCE);
  }
}
