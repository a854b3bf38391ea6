/*
 * Zero-argument function that, when invoked, runs the confirm action of the fragment that belongs
 * to the FirstLaunchClickListener that created it.
 */
package com.dalrotia.mdp.launchpage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchCompleteAction extends Lambda implements Function0 {
    final FirstLaunchClickListener owner;

    public final void onLaunchComplete() {
        this.owner.owner.getOnConfirmPressed().invoke();
    }

    @Override
    public Object invoke() {
        this.onLaunchComplete();
        return Unit.INSTANCE;
    }

    LaunchCompleteAction(FirstLaunchClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
