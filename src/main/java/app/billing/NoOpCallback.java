package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Does nothing. */
public final class NoOpCallback extends Lambda implements Function0 {
    /**
     * Stateless shared instance that loadSkuInfoWithDefaults substitutes when mask bit 1 is set.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
