package app.lock.recovery.callbacks;

import n.Unit;
import n.r.b.Function0;
import n.r.c.Lambda;

/**
 * A no-argument callback that reports onCancelled and returns Unit.
 */
public final class RecoveryCancelAction  extends Lambda implements Function0 {
    public final RecoveryCallbackListener listener;


    @Override
    public Object invoke() {
        this.listener.onCancelled();
        return Unit.a;
    }

    public RecoveryCancelAction(RecoveryCallbackListener listener)
    {
        super(0);
        this.listener = listener;
    }
}
