/*
 * Serializes SearchData to JSON with Gson and stores it through DataStore under search_data_key,
 * passing SearchLogger as the completion function, which logs a debug message and ignores the Long
 * it receives.
 */
package app.search.storage;

import core.app.base.common.storage.DataStore;
import app.search.contract.SearchDataSink;
import app.search.model.SearchData;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDataSaver implements SearchDataSink {
    @Override
    public void saveSearchData(SearchData searchData) {
        Intrinsics.checkParameterIsNotNull(searchData, "searchData");
        DataStore.CacheEditor cacheEditor = DataStore.Companion;
        String json = new Gson().toJson(searchData);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(searchData)");
        cacheEditor.store("search_data_key", json, SearchLogger.INSTANCE);
    }
}
