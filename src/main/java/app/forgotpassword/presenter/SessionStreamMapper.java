/*
 * Builds the store subscription used by ForgotPasswordPresenter, turning the AppState stream into
 * a Session stream that has no consecutive duplicates.
 */
package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class SessionStreamMapper extends Lambda<Subscription<Session>> implements Function1<Subscription<AppState>, Subscription<Session>> {

    public static final SessionStreamMapper INSTANCE = new SessionStreamMapper();


    SessionStreamMapper() {
        super(1);
    }

    @Override
    public final Subscription<Session> invoke(Subscription<AppState> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Selection comes before skipRepeats, so duplicates are judged on the Session alone, and
        // changes elsewhere in AppState never reach the presenter.
        return it.select(SessionExtractor.INSTANCE).skipRepeats(SessionEquality.INSTANCE);
    }
}
