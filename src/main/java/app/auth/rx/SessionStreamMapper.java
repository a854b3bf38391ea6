package app.auth.rx;

import app.session.model.Session;
import app.state.model.AppState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionStreamMapper extends Lambda<q<Session>> implements Function1<q<AppState>, q<Session>> {
   public static final SessionStreamMapper instance = new SessionStreamMapper();

   @Override
   public final q<Session> invoke(q<AppState> states) {
      Intrinsics.checkNotNullParameter(states, "it");
      // Mapping to sessions must come first. The comparator casts its arguments to Session and
      // would fail on AppState values.
      return states.a(SessionMapper.instance).b(SessionEqualityComparator.instance);
   }

   SessionStreamMapper() {
      super(1);
   }
}
