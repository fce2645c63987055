/*
 * Implements OnCancelListener, so it runs only when the dialog is cancelled, not on every
 * dismissal; it then calls onCancelled on the stored listener.
 */
package app.lock.recovery.callbacks;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

public final class RecoveryDismissListener implements DialogInterface.OnCancelListener {
    public final RecoveryCallbackListener listener;

    public RecoveryDismissListener(AttemptState state, Function1 resolver, RecoveryCallbackListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        this.listener.onCancelled();
    }
}
