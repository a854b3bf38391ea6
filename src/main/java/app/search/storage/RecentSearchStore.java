/*
 * Loads the string stored under recent_search_data_key through DataStore and hands it to the
 * caller's callback via a CallbackForwarder wrapper.
 */
package app.search.storage;

import core.app.base.common.storage.DataStore;
import app.search.contract.RecentSearchSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchStore implements RecentSearchSource {
    @Override
    public void loadRecentSearches(Function1<? super String, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        DataStore.Companion.load("recent_search_data_key", new CallbackForwarder(callback));
    }
}
