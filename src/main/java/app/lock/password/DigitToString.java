/*
 * Converts a Number to the decimal string of its int value. digitsToPin uses it as the join
 * transform when it builds a PIN string.
 */
package app.lock.password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DigitToString extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final DigitToString INSTANCE = new DigitToString();

    public DigitToString() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Number number = (Number) o;
        return String.valueOf(number.intValue());
    }
}
