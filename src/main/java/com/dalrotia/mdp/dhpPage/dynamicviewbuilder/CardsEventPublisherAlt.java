/*
 * Single shared instance that forwards a list of card ViewData to the app store by dispatching a
 * CardsUpdatedEvent. ContextRefreshHandler passes it as the result handler when it fetches cards.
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

final class CardsEventPublisherAlt extends Lambda<Unit> implements Function1<List<? extends ViewData>, Unit> {
    public static final CardsEventPublisherAlt INSTANCE = new CardsEventPublisherAlt();

    @Override
    public Unit invoke(List<? extends ViewData> obj) {
        postCardsEvent((List) obj);
        return Unit.INSTANCE;
    }

    public final void postCardsEvent(List<ViewData> it) {
        // Rejects a null list with an exception, so no event is dispatched for it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppStoreKt.getAppStore().dispatch(new CardsUpdatedEvent(it));
    }

    CardsEventPublisherAlt() {
        super(1);
    }
}
