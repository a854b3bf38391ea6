/*
 * Callback for a flight update check on a BaseActivity, which either shows the update or continues
 * with the given callback.
 */
package com.dalrotia.mercimdp.activities;

final class FlightUpdateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final BaseActivity activity;
    final kotlin.jvm.functions.Function0 callback;

    @Override
    public Object invoke(Object o) {
        this.handleUpdateResult(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void handleUpdateResult(boolean isUpdateAvailable) {
        // True shows the flight update and skips the callback, while false runs the callback
        // instead, so exactly one of the two happens for each result.
        if (isUpdateAvailable) {
            BaseActivity.showFlightUpdate(this.activity);
        } else {
            this.callback.invoke();
        }

    }

    FlightUpdateHandler(BaseActivity activity, kotlin.jvm.functions.Function0 callback) {
        super(1);
        this.activity = activity;
        this.callback = callback;
    }
}
