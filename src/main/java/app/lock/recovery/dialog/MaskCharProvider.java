/*
 * Function1 that maps any number to the mask string "*"; it holds no state, so the shared INSTANCE
 * serves every caller.
 */
package app.lock.recovery.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MaskCharProvider extends Lambda implements Function1 {
    public static final MaskCharProvider INSTANCE = new MaskCharProvider();

    public MaskCharProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object value)
    {
        ((Number) value).intValue();
        return "*";
    }

}
