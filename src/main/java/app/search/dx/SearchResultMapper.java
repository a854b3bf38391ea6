package app.search.dx;

import app.reduxstore.redux.states.WebViewState;
import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Selects only the WebViewState part of the app state
 */
final class SearchResultMapper extends Lambda<WebViewState> implements kotlin.jvm.functions.Function1<AppState, WebViewState> {
  public static final SearchResultMapper INSTANCE = new SearchResultMapper();

  SearchResultMapper() {
    super(1);
  }

  @Override
  public final WebViewState invoke(AppState it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // This value is what SearchLauncher.a receives as its WebViewState.
    return it.getWebViewState();
  }
}
