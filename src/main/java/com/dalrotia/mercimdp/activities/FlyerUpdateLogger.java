/*
 * Stateless shared callback that logs at debug level the result of a frequent flyer update.
 */
package com.dalrotia.mercimdp.activities;

import timber.log.Timber;

final class FlyerUpdateLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FlyerUpdateLogger INSTANCE = new FlyerUpdateLogger();

    @Override
    public Object invoke(Object o) {
        // The cast and the unboxing throw if the argument is not a non-null Boolean.
        this.logResult(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void logResult(boolean isUpdated) {
        Timber.d("Frequent Flyer Update result is " + isUpdated, new Object[0]);
    }

    FlyerUpdateLogger() {
        super(1);
    }
}
