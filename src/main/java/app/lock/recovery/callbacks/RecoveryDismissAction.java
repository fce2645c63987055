package app.lock.recovery.callbacks;

import n.m_2;

import n.r.c.j_2;

/**
 * A no-argument callback that reports onCancelled and returns Unit.
 */
public final class RecoveryDismissAction extends j_2 implements n.r.b.a {
    public final RecoveryCallbackListener listener;


    @Override
    public Object invoke() {
        this.listener.onCancelled();
        return m_2.a;
    }


    public RecoveryDismissAction(RecoveryCallbackListener listener)
    {
        super(0);
        this.listener = listener;
    }
}
