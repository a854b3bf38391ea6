/*
 * Saves the collector's card list through its persister when invoked. The list is read at call
 * time, so cards added before invocation are included.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ModelPersistAction extends Lambda implements Function0<Unit> {
    final CardCollector state;

    @Override
    public Unit invoke() {
        persistState();
        return Unit.INSTANCE;
    }

    public final void persistState() {
        state.persister.save(state.cards);
    }

    ModelPersistAction(CardCollector state) {
        super(0);
        this.state = state;
    }
}
