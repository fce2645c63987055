/*
 * Dialog click listener with an empty handler; the class has no state, so the single INSTANCE can
 * be reused everywhere.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnClickListener {
    public static final NoOpCancelListener INSTANCE = new NoOpCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
