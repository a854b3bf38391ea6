/*
 * Sorts ViewData items by getPriority in ascending order; an item that is not a ViewData makes
 * compare throw ClassCastException.
 */
package app.home.presenter;

import app.flow.viewdata.ViewData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Compares items using their integer key, smallest first. */
public final class IntKeyComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues(
        Integer.valueOf(((ViewData) a).getPriority()), Integer.valueOf(((ViewData) b).getPriority()));
  }
}
