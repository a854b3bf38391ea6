package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import f.g.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionExtractor extends Lambda<Session> implements b_2<AppState, Session> {

    public static final SessionExtractor INSTANCE = new SessionExtractor();

    SessionExtractor() {
        super(1);
    }

    @Override
    public final Session a(AppState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getForgotPasswordState();
    }
}
