/*
 * Applies search results to a card. A non-empty list becomes the card's data, while an empty one
 * records the recentSearch preference as false; in both cases the callback then runs.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.search.model.SearchData;
import app.flow.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class SearchResultHandler extends Lambda<Unit> implements Function1<ArrayList<SearchData>, Unit> {
    final ViewData card;
    final Function0<Unit> callback;

    @Override
    public Unit invoke(ArrayList<SearchData> arrayList) {
        handleSearchResults(arrayList);
        return Unit.INSTANCE;
    }

    public final void handleSearchResults(ArrayList<SearchData> arrayList) {
        // A null list throws here, so neither the card, the preference nor the callback is
        // touched.
        Intrinsics.checkParameterIsNotNull(arrayList, "searchDataList");
        if (!arrayList.isEmpty()) {
            card.setData(arrayList);
        } else {
            CardUtils.savePreference("recentSearch", "false");
        }
        callback.invoke();
    }

    SearchResultHandler(ViewData card, Function0<Unit> callback) {
        super(1);
        this.card = card;
        this.callback = callback;
    }
}
