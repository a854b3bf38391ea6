package app.search.dx;

import app.reduxstore.redux.states.WebViewState;
import app.state.model.AppState;

import f.g.b.k_2;
import f.g.b.l;

import org.rekotlin.Subscription;

/**
 * Restricts a store subscription to the WebViewState state
 */
final class SearchSubscriptionMapper extends l<Subscription<WebViewState>> implements f.g.a.b_2<Subscription<AppState>, Subscription<WebViewState>> {
  public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

  SearchSubscriptionMapper() {
    super(1);
  }

  @Override
  public final Subscription<WebViewState> a(Subscription<AppState> subscription) {
    k_2.b(subscription, "subscription");
    // Used by SearchLauncher.observeStore, so the launcher gets WebViewState values instead of the
    // whole AppState.
    return subscription.select(SearchResultMapper.INSTANCE);
  }
}
