package e.e.a.e.x;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Kotlin's collection helpers (kotlin.collections.CollectionsKt) under their short names.
 */
public final class u {
    private u() {
    }

    /** CollectionsKt.addAll */
    public static <T> boolean a(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** CollectionsKt.collectionSizeOrDefault */
    public static <T> int a(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** MapsKt.mapCapacity */
    public static int b(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** CollectionsKt.listOf */
    @SafeVarargs
    public static <T> List<T> b(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** ResultKt.throwOnFailure */
    public static void d(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
