/*
 * Orders elements, cast to TripObject, by getTime using Kotlin compareValues, which puts null
 * times first; a non-TripObject element throws ClassCastException.
 */
package com.dalrotia.mercimdp.dispatch;

import trip.model.TripObject;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TripStartOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((TripObject)t1).getTime(), ((TripObject)t2).getTime());
    }

    public TripStartOrderComparator() {
    }
}
