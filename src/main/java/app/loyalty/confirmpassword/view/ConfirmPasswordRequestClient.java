/*
 * Verifies a password and reports success or failure as a Boolean to the callback; the context is
 * held weakly.
 */
package app.loyalty.confirmpassword.view;

import android.content.Context;

import java.lang.ref.WeakReference;
import kotlin.Unit;

public interface ConfirmPasswordRequestClient {
    void verifyPassword(String password, WeakReference<Context> context, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);
}
