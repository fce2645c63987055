/*
 * Handles the outcome of a failed-attempt dialog for the password activity. Cancelling updates the
 * activity's force-home flag and reapplies system UI visibility. Retrying opens the recovery
 * dialog, and that dialog's own retry resets the stored password through PasswordStorage when the
 * launch state has ordinal 1 to 4; any other state throws. Two activity references are held: the
 * constructor's activity hosts the recovery dialog, and the observer's activity supplies the
 * launch state and application context.
 */
package app.lock.password;

import android.content.Context;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.lock.recovery.callbacks.RecoveryCallbackListener;
import app.lock.recovery.dialog.PasswordStorage;
import app.lock.recovery.dialog.RecoveryDialog;
import app.lock.recovery.dialog.RecoveryDialogListener;
import kotlin.jvm.internal.Intrinsics;

public final class FailedDialogCallback extends RecoveryCallbackListener {
    public final PasswordActivity activity;
    public final PasswordActivity.FailedDialogObserver observer;

    public FailedDialogCallback(PasswordActivity passwordActivity, PasswordActivity.FailedDialogObserver failedDialogObserver) {
        this.activity = passwordActivity;
        this.observer = failedDialogObserver;
    }

    @Override
    public void onCancelled() {
        // Takes the same two steps, in the same order, as the cancel path of
        // RecoveryDialogCallback and SetPasswordCallback.
        PasswordActivity.updateForceHomeFlag(this.observer.activity);
        this.observer.activity.applySystemUiVisibility();
    }

    @Override
    public void onRetry() {
        RecoveryDialog.showRecoveryDialog(this.activity, false, new RecoveryDialogListener() {
            @Override
            public void onRetry() {
                // The launch state is read when the user taps retry, not when the dialog opens, so
                // it is the current state that picks the branch.
                int ordinal = FailedDialogCallback.this.observer.activity.launchState.ordinal();
                // Ordinals 1 to 4 all take the same path, a PasswordStorage reset and restart with
                // the application context. Any other ordinal, such as 0 or 5, falls to the else
                // branch. Ordinals follow the declaration order of LaunchState, so reordering its
                // constants changes which states reset.
                if (ordinal == 1) {
                    PasswordStorage.Companion storage = PasswordStorage.Companion;
                    Context applicationContext = FailedDialogCallback.this.observer.activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    storage.resetAndRestart(applicationContext);
                    throw null;
                } else if (ordinal == 2) {
                    PasswordStorage.Companion storage = PasswordStorage.Companion;
                    Context applicationContext = FailedDialogCallback.this.observer.activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    storage.resetAndRestart(applicationContext);
                    throw null;
                } else if (ordinal == 3) {
                    PasswordStorage.Companion storage = PasswordStorage.Companion;
                    Context applicationContext = FailedDialogCallback.this.observer.activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    storage.resetAndRestart(applicationContext);
                    throw null;
                } else if (ordinal == 4) {
                    PasswordStorage.Companion storage = PasswordStorage.Companion;
                    Context applicationContext = FailedDialogCallback.this.observer.activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    storage.resetAndRestart(applicationContext);
                    throw null;
                } else {
                    // The state's string form goes into the message, so the thrown exception names
                    // the unexpected state.
                    StringBuilder message = new StringBuilder("LauchState ").append(FailedDialogCallback.this.observer.activity.launchState);
                    message.append(" should never happen here");
                    throw sneakyThrow(new Exception(message.toString()));
                }
            }

            @Override
            public void onCancelled() {
                // This recovery dialog is not expected to be cancelled. A cancel raises a checked
                // Exception through sneakyThrow.
                throw sneakyThrow(new Exception("Should never be called"));
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at runtime, so the Throwable passes through
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
