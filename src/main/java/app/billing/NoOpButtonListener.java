/*
 * Dialog button listener that ignores every click; INSTANCE is the one shared object, as the class
 * holds no state.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpButtonListener implements DialogInterface.OnClickListener {
    public static final NoOpButtonListener INSTANCE = new NoOpButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
