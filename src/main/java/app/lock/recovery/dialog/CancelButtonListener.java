/*
 * Handles a click on the dialog's cancel button by logging a dialog_cancel analytics event and
 * then calling onCancelled on the recovery listener, in that order.
 */
package app.lock.recovery.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CancelButtonListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final RecoveryDialogListener callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The Kotlin null check throws before anything is logged if context is null, so
        // onCancelled is not reached in that case.
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_cancel);
        this.callback.onCancelled();
    }

    public CancelButtonListener(Function1 messageResolver, boolean cancellable, Context context, RecoveryDialogListener callback) {
        this.context = context;
        this.callback = callback;
    }

}
