package app.search.dx;

import app.booking.state.model.SearchResult;
import app.state.model.AppState;

import f.g.b.k_2;
import f.g.b.l;

import i.c.q;

/**
 * Restricts a store subscription to the SearchResult state
 */
final class SearchSubscriptionMapper extends l<q<SearchResult>> implements f.g.a.b_2<q<AppState>, q<SearchResult>> {
  public static final SearchSubscriptionMapper INSTANCE = new SearchSubscriptionMapper();

  SearchSubscriptionMapper() {
    super(1);
  }

  @Override
  public final q<SearchResult> a(q<AppState> subscription) {
    k_2.b(subscription, "subscription");
    // Used by SearchLauncher.observeStore, so the launcher gets SearchResult values instead of the
    // whole AppState.
    return subscription.a(SearchResultMapper.INSTANCE);
  }
}
