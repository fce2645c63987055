/*
 * Reacts when the dialog is cancelled rather than closed through a button, such as with the back
 * key, by logging dialog_cancel and then calling onCancelled on the listener.
 */
package app.lock.recovery.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final Context context;
    public final RecoveryDialogListener callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Context context = this.context;
        // Logging comes before the callback, so the event is recorded even if onCancelled throws.
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_cancel);
        this.callback.onCancelled();
    }

    public CancelDialogListener(Function1 messageResolver, boolean cancellable, Context context, RecoveryDialogListener callback) {
        this.context = context;
        this.callback = callback;
    }

}
