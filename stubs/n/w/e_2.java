package n.w;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions (kotlin.text.StringsKt) under their short names. The trailing mask
 * is that of the default-argument form: a set bit means "use the default".
 */
public final class e_2 {
    private e_2() {
    }

    /** StringsKt.replace(oldValue, newValue, ignoreCase) */
    public static String a(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /** StringsKt.trim */
    public static CharSequence b(CharSequence text) {
        return StringsKt.trim(text);
    }
}
