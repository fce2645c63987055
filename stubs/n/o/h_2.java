package n.o;

import kotlin.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import n.g_2;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions (kotlin.collections.CollectionsKt) under their short names.
 */
public final class h_2 {
    private h_2() {
    }

    /** CollectionsKt.plus */
    public static <T> List<T> a(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** CollectionsKt.joinToString with the defaults that the mask's bits ask for */
    public static <T> String a(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform,
            int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
    /** MapsKt.getValue */
    public static <K, V> V a(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }

    /** CollectionsKt.last */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** CollectionsKt.toList */
    public static <T> List<T> b(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.first */
    public static <T> T a(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** CollectionsKt.filterNotNull */
    public static <T> List<T> a(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    /** CollectionsKt.zip, into pairs */
    public static <A, B> List<g_2<A, B>> a(Iterable<? extends A> first, Iterable<? extends B> second) {
        return CollectionsKt.zip(first, second, g_2::new);
    }

    /** MapsKt.mapOf(vararg pairs) */
    @SafeVarargs
    public static <K, V> Map<K, V> b(g_2<? extends K, ? extends V>... pairs) {
        return c(java.util.Arrays.asList(pairs));
    }

    /** CollectionsKt.toMap of pairs, in order */
    public static <K, V> Map<K, V> c(Iterable<? extends g_2<? extends K, ? extends V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (g_2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.e, pair.f);
        }
        return map;
    }

    /** MapsKt.putAll */
    public static <K, V> void a(Map<? super K, ? super V> map, Pair<? extends K, ? extends V>[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
