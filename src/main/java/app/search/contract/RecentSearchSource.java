package app.search.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Where the recent searches are read from: the stored JSON list handed to the callback. */
public interface RecentSearchSource {
    void loadRecentSearches(Function1<? super String, Unit> callback);
}
