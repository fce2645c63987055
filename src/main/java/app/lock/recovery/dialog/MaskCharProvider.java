package app.lock.recovery.dialog;

import n.r.b.l_2;
import n.r.c.j_2;

/**
 * Maps any index to "*". The argument must be a Number.
 */
public final class MaskCharProvider extends j_2 implements l_2 {
    public static final MaskCharProvider INSTANCE = new MaskCharProvider();

    public MaskCharProvider() {
        super(1);
    }

    @Override
    public Object b(Object value)
    {
        ((Number) value).intValue();
        return "*";
    }

}
