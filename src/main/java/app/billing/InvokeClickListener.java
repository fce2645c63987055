/*
 * Adapts a Kotlin no-argument function to a dialog button listener: any click, whichever button,
 * runs the stored function once.
 */
package app.billing;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class InvokeClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public InvokeClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.invoke();
    }
}
