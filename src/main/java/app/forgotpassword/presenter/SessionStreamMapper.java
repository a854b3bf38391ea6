package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import f.g.a.b_2;
import f.g.b.k_2;
import f.g.b.l;

import org.rekotlin.Subscription;

final class SessionStreamMapper extends l<Subscription<Session>> implements b_2<Subscription<AppState>, Subscription<Session>> {

    public static final SessionStreamMapper INSTANCE = new SessionStreamMapper();


    SessionStreamMapper() {
        super(1);
    }

    @Override
    public final Subscription<Session> a(Subscription<AppState> it) {
        k_2.b(it, "it");
        return it.select(SessionExtractor.INSTANCE).skipRepeats(SessionEquality.INSTANCE);
    }
}
