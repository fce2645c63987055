/*
 * Bridges a Kotlin action into a Java DialogInterface click listener, so dialog code can run it as
 * a button handler.
 */
package app.billing;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The subscription success dialog's button: runs the given action on any button click. The string
 * resolver argument is ignored.
 */
public final class SubscriptionSuccessClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Whatever the action returns is dropped.
        action.invoke();
    }

    public SubscriptionSuccessClickListener(Function1 stringResolver, Function0 action) {
        super();
        this.action = action;
    }
}
