/*
 * Stateless dialog click listener whose handler does nothing, shared through the static INSTANCE
 * rather than created per dialog.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
