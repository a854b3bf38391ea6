/*
 * Stateless shared callback that logs at debug level whether the first frequent flyer update
 * succeeded.
 */
package com.dalrotia.mercimdp.activities;

import timber.log.Timber;

final class FirstFlyerUpdateLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FirstFlyerUpdateLogger INSTANCE = new FirstFlyerUpdateLogger();

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        this.logResult(((Boolean) o).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void logResult(boolean isUpdated) {
        Timber.d("First Frequent Flyer Update result is " + isUpdated, new Object[0]);
    }

    FirstFlyerUpdateLogger() {
        super(1);
    }
}
