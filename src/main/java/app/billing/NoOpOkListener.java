/*
 * Dialog button listener that ignores the click and which button fired it; the stateless INSTANCE
 * is shared by every caller.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpOkListener implements DialogInterface.OnClickListener {
    public static final NoOpOkListener INSTANCE = new NoOpOkListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
