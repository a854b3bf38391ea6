package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import f.g.a.b_2;

import i.c.q;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionStreamMapper extends Lambda<q<Session>> implements b_2<q<AppState>, q<Session>> {

    public static final SessionStreamMapper INSTANCE = new SessionStreamMapper();


    SessionStreamMapper() {
        super(1);
    }

    @Override
    public final q<Session> a(q<AppState> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.a(SessionExtractor.INSTANCE).b(SessionEquality.INSTANCE);
    }
}
