package app.trips;

import java.util.Comparator;

import f.b.a_2;

import trip.model.TripObject;

/**
 * Orders TripObject elements by getTime(). Both arguments are cast to TripObject, so using it on a
 * list of any other type throws ClassCastException.
 */
public final class TripDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T tripObject1, T tripObject2) {
        // Each time is boxed to Long before being handed to a_2.a. Two trips with the same time
        // compare by whatever a_2.a returns for equal values.
        return a_2.a(Long.valueOf(((TripObject) tripObject1).getTime()),
                Long.valueOf(((TripObject) tripObject2).getTime()));
    }
}
