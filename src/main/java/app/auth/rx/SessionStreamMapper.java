/*
 * Builds the selection pipeline that SessionPresenter subscribes with. It narrows the state stream
 * to the login session and suppresses consecutive duplicates.
 */
package app.auth.rx;

import app.session.model.Session;
import app.state.model.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionStreamMapper extends Lambda<Subscription<Session>> implements Function1<Subscription<AppState>, Subscription<Session>> {
   public static final SessionStreamMapper instance = new SessionStreamMapper();

   @Override
   public final Subscription<Session> invoke(Subscription<AppState> states) {
      Intrinsics.checkNotNullParameter(states, "it");
      // Order matters: skipRepeats compares the selected Session values, not whole AppStates, so
      // changes elsewhere in the state cause no callback.
      return states.select(SessionMapper.instance).skipRepeats(SessionEqualityComparator.instance);
   }

   SessionStreamMapper() {
      super(1);
   }
}
