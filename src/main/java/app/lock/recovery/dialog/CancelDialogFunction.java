package app.lock.recovery.dialog;

import android.content.Context;

import app.analytics.Analytics;

import n.m_2;

import n.r.b.a;
import n.r.c.i_2;
import n.r.c.j_2;

/**
 * Zero-argument function form of the cancel path. It logs dialog_cancel, then notifies the
 * callback, matching the two cancel listeners.
 */
public final class CancelDialogFunction extends j_2 implements a {

    public final Context context;
    public final RecoveryDialogListener callback;

    @Override
    public Object invoke() {
        Context context = this.context;
        i_2.a(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_cancel);
        this.callback.onCancelled();
        return m_2.a;
    }

    public CancelDialogFunction(Context context, RecoveryDialogListener callback) {
        super(0);
        this.context = context;
        this.callback = callback;
    }
}
