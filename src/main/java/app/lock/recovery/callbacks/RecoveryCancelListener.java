package app.lock.recovery.callbacks;

import android.content.DialogInterface;

import n.r.b.l_2;

/**
 * Back press or an outside tap always reports onCancelled. The resolver argument is not kept.
 */
public final class RecoveryCancelListener implements DialogInterface.OnCancelListener {
    public final RecoveryCallbackListener listener;
    public RecoveryCancelListener(l_2 resolver, RecoveryCallbackListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.onCancelled();
    }
}
