/*
 * Second step of the retry chain: passed as the callback to EnsureInitAction's one-time SKU
 * details refresh, it calls showPurchaseDialog again with the required count and listener kept in
 * that parent action.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryPurchaseAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProtectedAppManager.EnsureInitAction parent;

    public RetryPurchaseAction(ProtectedAppManager.EnsureInitAction parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Unit invoke() {
        ProtectedAppManager.EnsureInitAction parent = this.parent;
        parent.manager.showPurchaseDialog(parent.requiredCount, parent.nextLevelPurchaseListener);
        return Unit.INSTANCE;
    }
}
