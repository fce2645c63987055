/*
 * Dialog button handler that sends every click to onCancelled on the stored listener, whatever
 * dialog or button index arrives, so any button it is attached to acts as cancel.
 */
package app.lock.recovery.callbacks;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

public final class RecoveryCancelClickListener implements DialogInterface.OnClickListener {
    public final RecoveryCallbackListener listener;
    public RecoveryCancelClickListener(Function1 resolver, RecoveryCallbackListener listener)
    {
        super();
        this.listener = listener;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onCancelled();
    }
}
