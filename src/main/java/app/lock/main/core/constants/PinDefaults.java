/*
 * Exposes a shared, read-only two-element list of zeros. Writes through it throw
 * UnsupportedOperationException, and the private constructor prevents instances.
 */
package app.lock.main.core.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The digits that stand for "no code set": two digits, and 0 is never a code digit (1..9).
 */
public final class PinDefaults {
    public static final List<Integer> NO_PIN_DIGITS = Collections.unmodifiableList(Arrays.asList(0, 0));

    private PinDefaults() {
    }
}
