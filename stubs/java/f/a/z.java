package f.a;

import f.g_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shrunk name of kotlin.collections.MapsKt: {@code a()} is emptyMap,
 * {@code a(pairs)} mapOf, {@code b(pairs)} hashMapOf (pairs given as the shrunk or the real Pair).
 */
public final class z {
    private z() {
    }

    public static <K, V> Map<K, V> a() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @SafeVarargs
    public static <K, V> Map<K, V> a(g_2<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (g_2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.a(), pair.b());
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> b(g_2<? extends K, ? extends V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (g_2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.a(), pair.b());
        }
        return map;
    }

    /** mapOf over real kotlin.Pair arguments. */
    @SafeVarargs
    public static <K, V> Map<K, V> a(kotlin.Pair<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    /** hashMapOf over real kotlin.Pair arguments. */
    @SafeVarargs
    public static <K, V> HashMap<K, V> b(kotlin.Pair<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }
}
