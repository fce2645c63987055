/*
 * Dialog button handler that sends every click to onRetry on the stored listener, whichever button
 * index or dialog fired it.
 */
package app.lock.recovery.callbacks;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final RecoveryCallbackListener listener;
    public RetryClickListener(AttemptState state, Function1 resolver, RecoveryCallbackListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.listener.onRetry();
    }
}
