/*
 * A two-argument Kotlin function that compares sessions with null-safe equality.
 * SessionStreamMapper uses it to drop repeated login states.
 */
package app.auth.rx;

import app.session.model.Session;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SessionEqualityComparator extends Lambda implements Function2 {
   public static final SessionEqualityComparator instance = new SessionEqualityComparator();

   @Override
   public Object invoke(Object first, Object second) {
      return this.sessionsEqual((Session)first, (Session)second);
   }

   public final boolean sessionsEqual(Session oldValue, Session newValue) {
      // Two nulls count as equal, and null against non-null as unequal. Otherwise Session.equals
      // decides.
      return oldValue != null ? oldValue.equals(newValue) : newValue == null;
   }

   SessionEqualityComparator() {
      super(2);
   }
}
