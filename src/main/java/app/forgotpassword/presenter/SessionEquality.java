/*
 * Tells whether two Sessions are equal, treating two nulls as equal, so the subscription can skip
 * repeated states.
 */
package app.forgotpassword.presenter;

import app.shared.store.state.Session;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionEquality extends Lambda implements Function2 {

    public static final SessionEquality INSTANCE = new SessionEquality();

    SessionEquality() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast to Session, so a non-null argument of any other type throws
        // ClassCastException.
        return areSessionsEqual((Session) first, (Session) second);
    }

    // Null-safe equality, used to skip repeated states
    public final boolean areSessionsEqual(Session session, Session other) {
        // Worked cases: (null, null) gives true, (null, s) gives false, and (s, t) gives the
        // result of s.equals(t).
        return session != null ? Intrinsics.areEqual(session, other) : other == null;
    }
}
