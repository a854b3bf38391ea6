/*
 * When invoked, passes the collector's card list, as it stands at that moment, to the collector's
 * persister for saving. It holds only the collector reference.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ModelPersistRetryAction extends Lambda implements Function0<Unit> {
    final CardCollector state;

    @Override
    public Unit invoke() {
        persistState();
        return Unit.INSTANCE;
    }

    public final void persistState() {
        state.persister.save(state.cards);
    }

    ModelPersistRetryAction(CardCollector state) {
        super(0);
        this.state = state;
    }
}
