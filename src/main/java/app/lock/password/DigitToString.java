package app.lock.password;

/**
 * Turns a number into its decimal digit text.
 */
public final class DigitToString extends n.r.c.j_2 implements n.r.b.l_2 {
    public static final DigitToString INSTANCE = new DigitToString();

    public DigitToString() {
        super(1);
    }

    @Override
    public Object b(Object o) {
        Number number = (Number) o;
        // e.g. 7 gives "7"; input that is not a Number throws ClassCastException.
        return String.valueOf(number.intValue());
    }
}
