package app.trips;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import trip.model.TripObject;

/**
 * Orders TripObject elements by getTime(). Both arguments are cast to TripObject, so using it on a
 * list of any other type throws ClassCastException.
 */
public final class TripDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T tripObject1, T tripObject2) {
        // Each time is boxed to Long before being handed to ComparisonsKt.compareValues. Two trips with the same time
        // compare by whatever ComparisonsKt.compareValues returns for equal values.
        return ComparisonsKt.compareValues(Long.valueOf(((TripObject) tripObject1).getTime()),
                Long.valueOf(((TripObject) tripObject2).getTime()));
    }
}
