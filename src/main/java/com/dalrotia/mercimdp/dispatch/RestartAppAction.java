/*
 * A zero-argument action that holds a navigation event. Invoking it takes the event's weak
 * activity reference. If both the reference and the activity are still present, it starts
 * LaunchActivity, finishes the activity and exits the runtime. If the reference or the activity
 * has been cleared, nothing happens and no restart takes place.
 */
package com.dalrotia.mercimdp.dispatch;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mercimdp.activities.LaunchActivity;
import app.common.core.navigation.event.action.ActivityNavigationEvent;

import java.lang.ref.WeakReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;

// Restarts the app from the launch screen in a new task and ends the process
final class RestartAppAction extends Lambda implements Function0 {
    final ActivityNavigationEvent trip;

    @Override
    public Object invoke() {
        this.restartApp();
        return Unit.INSTANCE;
    }

    public final void restartApp() {
        WeakReference<AppCompatActivity> reference = trip.getActivity();
        if (reference != null) {
            Activity activity = reference.get();
            if (activity != null) {
                // The Pair array is empty, so the intent carries no extras.
                Intent startActivity = AnkoInternals.createIntent(activity, LaunchActivity.class, new Pair[0]);
                startActivity.addFlags(268435456);
                startActivity.addFlags(32768);
                activity.startActivity(startActivity);
                activity.finish();
                // Exit status 0 ends the process right after the launch is requested and the
                // activity is finished, so nothing after this call runs.
                Runtime.getRuntime().exit(0);
            }
        }

    }

    RestartAppAction(ActivityNavigationEvent trip) {
        super(0);
        this.trip = trip;
    }
}
