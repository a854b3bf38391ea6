package app.search.dx;

import app.booking.state.model.SearchResult;
import app.state.model.AppState;

import f.g.b.k_2;
import f.g.b.l;

/**
 * Selects only the SearchResult part of the app state
 */
final class SearchResultMapper extends l<SearchResult> implements f.g.a.b_2<AppState, SearchResult> {
  public static final SearchResultMapper INSTANCE = new SearchResultMapper();

  SearchResultMapper() {
    super(1);
  }

  @Override
  public final SearchResult a(AppState it) {
    k_2.b(it, "it");
    // This value is what SearchLauncher.a receives as its SearchResult.
    return it.getWebViewState();
  }
}
