package f.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the shrunk name of kotlin.collections.CollectionsKt: {@code a(items)} listOf,
 * {@code c(items)} arrayListOf, {@code a(list, comparator)} sortWith, {@code a(first, rest)}
 * listOf(first) + rest, {@code b(list, n)} drop, {@code g(iterable)} toList.
 */
public final class h_2 {
    private h_2() {
    }

    @SafeVarargs
    public static <T> List<T> a(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> c(T... items) {
        return CollectionsKt.arrayListOf(items);
    }

    public static <T> void a(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    public static List<Object> a(Object first, Collection<?> rest) {
        List<Object> list = new ArrayList<>();
        list.add(first);
        list.addAll(rest);
        return list;
    }

    public static <T> List<T> b(Iterable<? extends T> items, int count) {
        return CollectionsKt.drop(items, count);
    }

    public static <T> List<T> g(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
