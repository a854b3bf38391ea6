package app.launch;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.F.constants.LoadingDialog;

import f.g.a.a_2;
import f.g.a.b_2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ConsentHandler extends Lambda implements b_2 {

    final AppCompatActivity activity;

    final LoadingDialog dismissCallback;

    final a_2 errorCallback;

    @Override
    public Object a(Object oObj) {

        onConsentChanged(((Boolean) oObj).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Consent proceeds with the activity. Declining dismisses the loading dialog and resets
     * navigation before the error callback runs.
     */
    public final void onConsentChanged(boolean consented) {

        if (consented) {
            AppLaunchNavigator.INSTANCE.proceed(this.activity);
        } else {
            this.dismissCallback.dismiss();
            AppLaunchNavigator.resetNavigation(AppLaunchNavigator.INSTANCE);
            this.errorCallback.a();
        }
    }

    ConsentHandler(AppCompatActivity activity, LoadingDialog dismissCallback, a_2 errorCallback) {
        super(1);
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.errorCallback = errorCallback;
    }
}
