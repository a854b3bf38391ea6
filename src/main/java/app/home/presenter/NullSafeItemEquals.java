/*
 * Equality test for card items, used by DistinctItemsMapper's skipRepeats: two nulls are equal,
 * null and non-null differ, and otherwise equals decides.
 */
package app.home.presenter;

import app.mobile.core.domain.redux.state.CardItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NullSafeItemEquals extends Lambda implements Function2 {

  @Override
  public Object invoke(Object first, Object second) {
    return areEqual((CardItem) first, (CardItem) second);
  }

  public final boolean areEqual(CardItem a, CardItem b) {
    return a != null ? Intrinsics.areEqual(a, b) : b == null;
  }

  public static final NullSafeItemEquals instance = new NullSafeItemEquals();

  NullSafeItemEquals() {
    super(2);
  }
}
