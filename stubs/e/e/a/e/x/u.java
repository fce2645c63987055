package e.e.a.e.x;

import kotlin.ResultKt;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;

import kotlin.collections.MapsKt;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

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

    /** CollectionsKt.shuffled */
    public static <T> List<T> a(Iterable<? extends T> iterable) {
        return CollectionsKt.shuffled(iterable);
    }

    /** CollectionsKt.listOf(element) */
    public static <T> List<T> c(T element) {
        return CollectionsKt.listOf(element);
    }

    /** CollectionsKt.throwIndexOverflow */
    public static void e() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Drawable.mutate: a tint on the result leaves the shared drawable alone */
    public static Drawable a(Drawable drawable) {
        return drawable.mutate();
    }

    /** The lock screen's code-visibility toggle: selected while the code is shown */
    public static void a(ImageView view, Boolean visible) {
        view.setSelected(Boolean.TRUE.equals(visible));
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
