package n.r.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under their short names: each
 * member hands on to Intrinsics.
 */
public final class i_2 {
    private i_2() {
    }

    /** A null parameter: Intrinsics.checkNotNullParameter(null, name) throws. */
    public static void a(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.throwNpe */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** Intrinsics.areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: a lateinit property read before it is set */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
