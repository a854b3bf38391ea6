/*
 * Narrows a subscription on the whole AppState to its home card item and drops any update equal to
 * the one before it.
 */
package app.home.presenter;

import app.mobile.core.domain.redux.state.CardItem;
import app.state.model.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DistinctItemsMapper extends Lambda<Subscription<CardItem>> implements Function1<Subscription<AppState>, Subscription<CardItem>> {

  @Override
  public final Subscription<CardItem> invoke(Subscription<AppState> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");

    // skipRepeats compares each item with the previous one using NullSafeItemEquals, so two nulls
    // in a row also count as a repeat.
    return it.select(SearchToItemMapper.instance).skipRepeats(NullSafeItemEquals.instance);
  }

  public static final DistinctItemsMapper instance = new DistinctItemsMapper();

  DistinctItemsMapper() {
    super(1);
  }
}
