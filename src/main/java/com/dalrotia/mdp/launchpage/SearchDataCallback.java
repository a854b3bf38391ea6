/*
 * Takes the chosen SearchData and dispatches it to the app store as a SearchEvent, then hides the
 * owner fragment's loading dialog and runs the onDone function held by the LaunchSearchAction.
 */
package com.dalrotia.mdp.launchpage;

import app.search.model.SearchData;
import app.shared.core.domain.state.actions.SearchEvent;
import app.store.AppStoreKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchDataCallback extends Lambda implements Function1 {
    final LaunchSearchAction owner;

    public final void onSearchDataSelected(SearchData searchData) {
        // The dispatch comes first, so the store already holds the data when onDone runs.
        AppStoreKt.getAppStore().dispatch(new SearchEvent(searchData));
        this.owner.owner.getLoadingDialog().hide();
        this.owner.onDone.invoke();
    }

    @Override
    public Object invoke(Object value) {
        this.onSearchDataSelected((SearchData)value);
        return Unit.INSTANCE;
    }

    SearchDataCallback(LaunchSearchAction owner) {
        super(1);
        this.owner = owner;
    }
}
