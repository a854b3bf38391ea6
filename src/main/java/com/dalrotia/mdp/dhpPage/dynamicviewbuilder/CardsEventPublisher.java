/*
 * Stateless shared function that hands a list of card view data to the app store as a
 * CardsUpdatedEvent, for use as the result handler of a card fetch.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.common.base.flow.event.cards.CardsUpdatedEvent;
import app.flow.viewdata.ViewData;
import app.store.AppStoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class CardsEventPublisher extends Lambda<Unit> implements Function1<List<? extends ViewData>, Unit> {
    public static final CardsEventPublisher INSTANCE = new CardsEventPublisher();

    @Override
    public Unit invoke(List<? extends ViewData> obj) {
        postCardsEvent((List) obj);
        return Unit.INSTANCE;
    }

    public final void postCardsEvent(List<ViewData> it) {
        // A null list fails here with an exception before anything is dispatched.
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppStoreKt.getAppStore().dispatch(new CardsUpdatedEvent(it));
    }

    CardsEventPublisher() {
        super(1);
    }
}
