/*
 * Equality test that the claim list subscription uses to decide whether a new claim state repeats
 * the previous one.
 */
package app.claim.presenter;

import app.miles.state.ClaimState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ClaimEqualityChecker extends Lambda implements Function2 {
   public static final ClaimEqualityChecker INSTANCE = new ClaimEqualityChecker();

   @Override
   public Object invoke(Object oldItem, Object newItem) {
      return this.areItemsEqual((ClaimState) oldItem, (ClaimState) newItem);
   }

   public final boolean areItemsEqual(ClaimState oldItem, ClaimState newItem) {
      // Handles null on either side: two nulls count as equal, a null against a value counts as
      // different, and otherwise ClaimState.equals decides.
      return oldItem != null ? oldItem.equals(newItem) : newItem == null;
   }

   ClaimEqualityChecker() {
      super(2);
   }
}
