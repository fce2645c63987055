/*
 * A Kotlin no-argument function built from a RetryPurchaseAction; calling it repeats
 * purchaseScreenLock on the action's owner with the action's listener.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked once the sku manager has reconnected. It restarts the screen-lock purchase with the
 * original owner and listener.
 */
public final class RestartScreenLockPurchaseAction extends Lambda implements Function0 {

    public final ScreenLockBilling.RetryPurchaseAction action;

    @Override
    public Object invoke() {
        action.owner.purchaseScreenLock(action.listener);
        // Kotlin callers of a Function0 that returns Unit expect Unit.INSTANCE back.
        return Unit.INSTANCE;
    }

    public RestartScreenLockPurchaseAction(ScreenLockBilling.RetryPurchaseAction action) {
        // Arity 0 matches Function0.
        super(0);
        this.action = action;
    }
}
