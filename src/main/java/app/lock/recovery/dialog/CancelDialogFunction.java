/*
 * Runs the same cancel handling as a no-argument Kotlin function: invoking it logs dialog_cancel,
 * calls onCancelled on the listener and returns Unit.
 */
package app.lock.recovery.dialog;

import android.content.Context;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogFunction extends Lambda implements Function0 {

    public final Context context;
    public final RecoveryDialogListener callback;

    @Override
    public Object invoke() {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_cancel);
        this.callback.onCancelled();
        return Unit.INSTANCE;
    }

    public CancelDialogFunction(Context context, RecoveryDialogListener callback) {
        // Arity 0 passed to Lambda matches Function0, whose invoke takes no arguments.
        super(0);
        this.context = context;
        this.callback = callback;
    }
}
