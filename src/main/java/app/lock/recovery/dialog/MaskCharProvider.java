package app.lock.recovery.dialog;

import n.r.b.Function1;
import n.r.c.Lambda;

/**
 * Maps any index to "*". The argument must be a Number.
 */
public final class MaskCharProvider extends Lambda implements Function1 {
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
