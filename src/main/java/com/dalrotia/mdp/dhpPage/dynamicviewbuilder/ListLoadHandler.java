/*
 * Turns a loaded string into a trip carousel. A non-null string is filtered to active trips and
 * passed, with the card type and card, to CustomCardManager.fillCarousel; a null string ends the
 * load by running the callback directly.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import trip.model.TripObject;
import app.flow.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class ListLoadHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final int type;
    final ViewData card;
    final Function0<Unit> callback;

    @Override
    public Unit invoke(String str) {
        loadList(str);
        return Unit.INSTANCE;
    }

    public final void loadList(String str) {
        if (str != null) {
            ArrayList<TripObject> filterActiveTrips = CardUtils.filterActiveTrips(str);
            CustomCardManager cardDispatcher = CustomCardManager.INSTANCE;
            int i = type;
            ViewData viewData = card;
            // The callback is not run on this path; it is wrapped in FallbackInvokeAction and left
            // to fillCarousel.
            cardDispatcher.fillCarousel(i, viewData, filterActiveTrips, new FallbackInvokeAction(this));
            return;
        }
        callback.invoke();
    }

    ListLoadHandler(int type, ViewData card, Function0<Unit> callback) {
        super(1);
        this.type = type;
        this.card = card;
        this.callback = callback;
    }
}
