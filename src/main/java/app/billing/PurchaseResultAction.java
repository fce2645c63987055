/*
 * No-argument Kotlin function that calls onFinished on the stored PurchaseListener and returns
 * Unit; ProtectedAppManager passes it to DialogHelper.show along with the purchase dialog.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final PurchaseListener nextLevelPurchaseListener;

    public PurchaseResultAction(PurchaseListener nextLevelPurchaseListener) {
        super(0);
        this.nextLevelPurchaseListener = nextLevelPurchaseListener;
    }

    @Override
    public Unit invoke() {
        this.nextLevelPurchaseListener.onFinished();
        return Unit.INSTANCE;
    }
}
