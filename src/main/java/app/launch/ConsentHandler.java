/*
 * Reacts to a consent answer: true continues the launch through AppLaunchNavigator.proceed, while
 * false closes the loading dialog, resets navigation and then runs the error callback.
 */
package app.launch;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.F.constants.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConsentHandler extends Lambda implements Function1 {

    final AppCompatActivity activity;

    final LoadingDialog dismissCallback;

    final Function0 errorCallback;

    @Override
    public Object invoke(Object oObj) {

        onConsentChanged(((Boolean) oObj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onConsentChanged(boolean consented) {

        if (consented) {
            AppLaunchNavigator.INSTANCE.proceed(this.activity);
        } else {
            // The dialog is dismissed and navigation reset before errorCallback runs, so the
            // callback starts from that state.
            this.dismissCallback.dismiss();
            AppLaunchNavigator.resetNavigation(AppLaunchNavigator.INSTANCE);
            this.errorCallback.invoke();
        }
    }

    ConsentHandler(AppCompatActivity activity, LoadingDialog dismissCallback, Function0 errorCallback) {
        super(1);
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.errorCallback = errorCallback;
    }
}
