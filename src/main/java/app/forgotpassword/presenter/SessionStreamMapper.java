package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import i.c.q;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionStreamMapper extends Lambda<q<Session>> implements Function1<q<AppState>, q<Session>> {

    public static final SessionStreamMapper INSTANCE = new SessionStreamMapper();


    SessionStreamMapper() {
        super(1);
    }

    @Override
    public final q<Session> invoke(q<AppState> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.a(SessionExtractor.INSTANCE).b(SessionEquality.INSTANCE);
    }
}
