/*
 * Cancel handler that reports onCancelled to the stored listener when the dialog is cancelled, for
 * example by the back key or an outside tap.
 */
package app.lock.recovery.callbacks;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

public final class RecoveryCancelListener implements DialogInterface.OnCancelListener {
    public final RecoveryCallbackListener listener;
    public RecoveryCancelListener(Function1 resolver, RecoveryCallbackListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.onCancelled();
    }
}
