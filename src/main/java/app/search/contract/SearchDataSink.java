package app.search.contract;

import app.search.model.SearchData;

/** Where the current search is kept as the last search. */
public interface SearchDataSink {
    void saveSearchData(SearchData searchData);
}
