/*
 * Selector that returns the home card item of an AppState; DistinctItemsMapper passes its single
 * shared instance to select.
 */
package app.home.presenter;

import app.mobile.core.domain.redux.state.CardItem;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchToItemMapper extends Lambda<CardItem> implements Function1<AppState, CardItem> {

  @Override
  public final CardItem invoke(AppState it) {
    // A null state throws here before getHomeState is called.
    Intrinsics.checkParameterIsNotNull(it, "it");
    return it.getHomeState();
  }

  public static final SearchToItemMapper instance = new SearchToItemMapper();

  SearchToItemMapper() {
    super(1);
  }
}
