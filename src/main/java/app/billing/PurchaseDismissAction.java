/*
 * Zero-argument Kotlin action that calls the listener's onFinished and returns Unit;
 * ScreenLockBilling passes it to DialogHelper.show together with the offer dialog.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseDismissAction extends Lambda implements Function0 {

    public final PurchaseListener listener;

    @Override
    public Object invoke() {
        listener.onFinished();
        return Unit.INSTANCE;
    }

    public PurchaseDismissAction(PurchaseListener listener) {
        super(0);
        this.listener = listener;
    }
}
