/*
 * Callback base with onCancelled and onRetry hooks that the dialog handlers here invoke.
 */
package app.lock.recovery.callbacks;

public class RecoveryCallbackListener {

    public void  onCancelled() {
        throw null;
    }
    public void onRetry() {
    }
}
