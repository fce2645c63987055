package n.o;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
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

    /** MapsKt.putAll */
    public static <K, V> void a(Map<? super K, ? super V> map, Pair<? extends K, ? extends V>[] pairs) {
        MapsKt.putAll(map, pairs);
    }

    /** CollectionsKt.last */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
