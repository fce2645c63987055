/*
 * Dialog button click handler that sends every click to onCancelled on the stored
 * RecoveryCallbackListener, whichever button index or dialog fired it.
 */
package app.lock.recovery.callbacks;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final RecoveryCallbackListener listener;
    public ConfirmClickListener(AttemptState state, Function1 resolver, RecoveryCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onCancelled();
    }
}
