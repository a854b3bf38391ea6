/*
 * Takes a value and stores its text as the owner's language filter; unless autoSelect is set, it
 * also tells the owner that a step is done. A null value changes nothing.
 */
package com.dalrotia.mdp.launchpage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstTextCallback extends Lambda implements Function1 {
    final CountryLanguageFragment owner;
    final boolean autoSelect;

    public final void onValueChanged(Object first) {
        if (first != null) {
            // toString means any non-null object is accepted, not only a String.
            CountryLanguageFragment.setLanguageFilter(this.owner, first.toString());
            if (!this.autoSelect) {
                CountryLanguageFragment.onStepDone(this.owner);
            }
        }

    }

    @Override
    public Object invoke(Object value) {
        this.onValueChanged(value);
        return Unit.INSTANCE;
    }

    FirstTextCallback(CountryLanguageFragment owner, boolean autoSelect) {
        super(1);
        this.owner = owner;
        this.autoSelect = autoSelect;
    }
}
