/*
 * Picks the forgot-password Session out of the whole AppState for the store subscription.
 */
package app.forgotpassword.presenter;

import app.shared.store.state.Session;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionExtractor extends Lambda<Session> implements Function1<AppState, Session> {

    public static final SessionExtractor INSTANCE = new SessionExtractor();

    SessionExtractor() {
        super(1);
    }

    @Override
    public final Session invoke(AppState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The result may be null, and ForgotPasswordPresenter.newState ignores a null state.
        return it.getForgotPasswordState();
    }
}
