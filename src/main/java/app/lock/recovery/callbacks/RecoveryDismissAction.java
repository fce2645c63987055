/*
 * Function0 that forwards a dismissal to onCancelled on the stored listener and returns Unit, so
 * dismissing and cancelling reach the same callback.
 */
package app.lock.recovery.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecoveryDismissAction extends Lambda implements Function0 {
    public final RecoveryCallbackListener listener;


    @Override
    public Object invoke() {
        this.listener.onCancelled();
        return Unit.INSTANCE;
    }


    public RecoveryDismissAction(RecoveryCallbackListener listener)
    {
        super(0);
        this.listener = listener;
    }
}
