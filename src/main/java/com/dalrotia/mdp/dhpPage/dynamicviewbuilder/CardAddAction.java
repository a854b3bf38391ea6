/*
 * Completes one card fetch by adding the ViewData held in a shared Ref to the collector's card
 * list when it has data. It then posts a notifier that wraps this action to the card dispatcher.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.flow.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class CardAddAction extends Lambda implements Function0<Unit> {
    final CardCollector state;
    final Ref.ObjectRef resultRef;

    @Override
    public Unit invoke() {
        addCardAndRefresh();
        return Unit.INSTANCE;
    }

    public final void addCardAndRefresh() {
        if (((ViewData) resultRef.element).hasData()) {
            state.cards.add((ViewData) resultRef.element);
        }
        // Cards without data are skipped, but the notifier is posted in either case.
        CardDispatcher.INSTANCE.post(new CustomCardNotifier(this));
    }

    CardAddAction(CardCollector state, Ref.ObjectRef resultRef) {
        super(0);
        this.state = state;
        this.resultRef = resultRef;
    }
}
