package app.forgotpassword.view;

import android.content.Context;

import f.g.a.b_2;
import f.n;

import java.lang.ref.WeakReference;

public interface PasswordResetRequester {

    /**
     * The context is held weakly, and the listener receives the Boolean result for the given
     * email.
     */
    void checkEmailRegistered(String email, WeakReference<Context> context, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> listener);

}
