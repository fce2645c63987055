/*
 * Do-nothing button handler shared as one INSTANCE; a click only gets the dialog's own dismissal.
 */
package app.billing;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
