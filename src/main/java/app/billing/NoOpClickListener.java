/*
 * Stateless empty click handler, reused through its one INSTANCE wherever a button must do
 * nothing.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
