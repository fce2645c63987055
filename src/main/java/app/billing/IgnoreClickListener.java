/*
 * Empty button handler shared as a single INSTANCE, for buttons whose click needs no action.
 */
package app.billing;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
