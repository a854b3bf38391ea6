package app.home.presenter;

import app.mobile.core.domain.redux.state.CardItem;
import app.state.model.AppState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DistinctItemsMapper extends Lambda<q<CardItem>> implements Function1<q<AppState>, q<CardItem>> {

  @Override
  public final q<CardItem> invoke(q<AppState> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");

    // SearchToItemMapper is applied first, so NullSafeItemEquals compares CardItem values rather
    // than whole AppState objects.
    return it.a(SearchToItemMapper.instance).b(NullSafeItemEquals.instance);
  }

  public static final DistinctItemsMapper instance = new DistinctItemsMapper();

  DistinctItemsMapper() {
    super(1);
  }
}
