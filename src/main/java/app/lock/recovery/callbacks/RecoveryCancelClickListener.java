package app.lock.recovery.callbacks;

import android.content.DialogInterface;

import n.r.b.l_2;

/**
 * The cancel button always reports onCancelled. The resolver argument is not kept.
 */
public final class RecoveryCancelClickListener implements DialogInterface.OnClickListener {
    public final RecoveryCallbackListener listener;
    public RecoveryCancelClickListener(l_2 resolver, RecoveryCallbackListener listener)
    {
        super();
        this.listener = listener;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onCancelled();
    }
}
