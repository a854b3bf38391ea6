package com.dalrotia.mercimdp.dispatch;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import core.app.base.common.storage.DataStore;
import app.search.model.SearchData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Flags the saved search data and stores it again, then runs the callback
final class SearchStoreLambda extends Lambda implements Function1 {
    final Function0 callback;

    @Override
    public Object invoke(Object json) {
        this.saveSearchData((String) json);
        return Unit.INSTANCE;
    }

    public final void saveSearchData(String searchDataJson) {
        // Null or empty input skips the write and runs the callback at once. Every path runs the
        // callback exactly once.
        if (searchDataJson != null && searchDataJson.length() != 0) {
            SearchData searchStoreData = CoreUtilsKt.getGson().fromJson(searchDataJson, SearchData.class);
            // Set before serializing so the stored copy carries the flag.
            searchStoreData.setFlag(true);
            DataStore.Companion dataStore = DataStore.Companion;
            String json = CoreUtilsKt.getGson().toJson(searchStoreData);
            Intrinsics.checkExpressionValueIsNotNull(json, "GSON.toJson(searchStoreData)");
            // Overwrites the same key. The callback waits until the write reports back through
            // RefreshTripsLambda.
            dataStore.write("search_data_key", json, new RefreshTripsLambda(this));
        } else {
            this.callback.invoke();
        }
    }

    SearchStoreLambda(Function0 callback) {
        super(1);
        this.callback = callback;
    }
}
