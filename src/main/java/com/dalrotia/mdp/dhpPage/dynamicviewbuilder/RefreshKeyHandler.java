/*
 * Chooses between cached and fresh custom card data for a loaded string. If the string is present
 * and CardUtils.needsRefresh says no refresh is due, deals are loaded from it into the card.
 * Otherwise the callback runs and a refresh of the custom card is started.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;

import app.resources.cache.ResourceCache;
import app.flow.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class RefreshKeyHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final String refreshKey;
    final Map filters;
    final ViewData card;
    final Function0<Unit> callback;
    final String cardTypeKey;
    final Context context;

    @Override
    public Unit invoke(String str) {
        handleRefreshKey(str);
        return Unit.INSTANCE;
    }

    public final void handleRefreshKey(String str) {
        if (str != null) {
            // The interval comes from the resource cache key customCardRefreshInterval; a value
            // that is not a plain long makes parseLong throw NumberFormatException.
            if (!CardUtils.needsRefresh(str, refreshKey, filters, Long.parseLong(ResourceCache.instance.getString("customCardRefreshInterval")))) {
                CustomCardManager.INSTANCE.loadCustomDeals(card, str, new CallbackInvokeAction(this));
            } else {
                // Same steps as for a null string: the caller's callback is run before
                // refreshCustomCard is called.
                callback.invoke();
                CustomCardManager.INSTANCE.refreshCustomCard(cardTypeKey, refreshKey, filters, context);
            }
        } else {
            callback.invoke();
            CustomCardManager.INSTANCE.refreshCustomCard(cardTypeKey, refreshKey, filters, context);
        }
    }

    RefreshKeyHandler(String refreshKey, Map filters, ViewData card, Function0<Unit> callback, String cardTypeKey, Context context) {
        super(1);
        this.refreshKey = refreshKey;
        this.filters = filters;
        this.card = card;
        this.callback = callback;
        this.cardTypeKey = cardTypeKey;
        this.context = context;
    }
}
