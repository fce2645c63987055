/*
 * Listener base with cancel and retry hooks that showRecoveryDialog passes to its handlers.
 */
package app.lock.recovery.dialog;

public class RecoveryDialogListener {
    public void onCancelled() {
        throw null;
    }

    public void onRetry() {
        throw null;
    }
}
