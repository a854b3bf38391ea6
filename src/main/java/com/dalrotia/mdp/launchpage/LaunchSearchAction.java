/*
 * When invoked, opens search data with the owner's search options and a SearchDataCallback; that
 * callback later dispatches the chosen data, hides the loading dialog and runs onDone.
 */
package com.dalrotia.mdp.launchpage;

import app.search.util.SearchUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchSearchAction extends Lambda implements Function0 {
    final CountryLanguageFragment owner;
    final Function0 onDone;

    public final void launchSearch() {
        SearchUtilsKt.openSearchData(this.owner.buildSearchOptions(), false, null, new SearchDataCallback(this));
    }

    @Override
    public Object invoke() {
        this.launchSearch();
        return Unit.INSTANCE;
    }

    LaunchSearchAction(CountryLanguageFragment owner, Function0 onDone) {
        super(0);
        this.owner = owner;
        this.onDone = onDone;
    }
}
