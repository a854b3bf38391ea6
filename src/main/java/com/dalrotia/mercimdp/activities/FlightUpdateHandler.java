package com.dalrotia.mercimdp.activities;

final class FlightUpdateHandler extends kotlin.jvm.internal.Lambda implements f.g.a.b_2 {
    final BaseActivity activity;
    final f.g.a.a_2 callback;

    @Override
    public Object a(Object o) {
        this.handleUpdateResult(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Exactly one branch runs. An available update shows the flight-update prompt without invoking
     * the callback; otherwise the callback runs.
     */
    public final void handleUpdateResult(boolean isUpdateAvailable) {
        if (isUpdateAvailable) {
            BaseActivity.showFlightUpdate(this.activity);
        } else {
            this.callback.a();
        }

    }

    FlightUpdateHandler(BaseActivity activity, f.g.a.a_2 callback) {
        super(1);
        this.activity = activity;
        this.callback = callback;
    }
}
