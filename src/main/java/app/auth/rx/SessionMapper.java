/*
 * Picks the login session out of the whole AppState, so a store subscription sees only that slice.
 */
package app.auth.rx;

import app.session.model.Session;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionMapper extends Lambda<Session> implements Function1<AppState, Session> {
   public static final SessionMapper instance = new SessionMapper();

   @Override
   public final Session invoke(AppState it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getLoginState();
   }

   SessionMapper() {
      super(1);
   }
}
