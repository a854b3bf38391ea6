/*
 * Orders Destination items by sale start time ascending; compareValues sorts a null time before
 * any non-null one.
 */
package app.flight.route;

import app.search.model.Destination;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SearchResultComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((Destination) first).getSaleStartTime(), ((Destination) second).getSaleStartTime());
    }
}
