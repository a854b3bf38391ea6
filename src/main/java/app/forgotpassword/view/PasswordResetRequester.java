/*
 * Declares an asynchronous check of whether an email is registered, with the answer passed to a
 * boolean listener.
 */
package app.forgotpassword.view;

import android.content.Context;

import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PasswordResetRequester {

    /**
     * The context is passed weakly, so an implementation cannot keep it alive.
     */
    void checkEmailRegistered(String email, WeakReference<Context> context, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> listener);

}
