/*
 * Reacts to the recovery dialog shown from the password activity. Cancelling updates the
 * activity's force-home flag and reapplies system UI visibility. Retrying resets the stored
 * password through PasswordStorage when the launch state has ordinal 1 to 4; any other state
 * raises a checked Exception naming it. All state is read from the observer's activity.
 */
package app.lock.password;

import android.content.Context;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.lock.recovery.dialog.PasswordStorage;
import app.lock.recovery.dialog.RecoveryDialogListener;
import kotlin.jvm.internal.Intrinsics;

public final class RecoveryDialogCallback extends RecoveryDialogListener {
    public final PasswordActivity.RecoveryObserver owner;

    public RecoveryDialogCallback(PasswordActivity.RecoveryObserver observer) {
        this.owner = observer;
    }

    @Override
    public void onCancelled() {
        PasswordActivity.updateForceHomeFlag(this.owner.activity);
        this.owner.activity.applySystemUiVisibility();
    }

    @Override
    public void onRetry() {
        int ordinal = this.owner.activity.launchState.ordinal();
        // The four branches are identical, so ordinals 1, 2, 3 and 4 behave the same, and an
        // ordinal outside that range, such as 0, reaches the else branch. The ordinals follow the
        // declaration order of LaunchState, so reordering its constants changes which states
        // reset.
        if (ordinal == 1) {
            PasswordStorage.Companion storage = PasswordStorage.Companion;
            Context applicationContext = this.owner.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            storage.resetAndRestart(applicationContext);
            throw null;
        } else if (ordinal == 2) {
            PasswordStorage.Companion storage = PasswordStorage.Companion;
            Context applicationContext = this.owner.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            storage.resetAndRestart(applicationContext);
            throw null;
        } else if (ordinal == 3) {
            PasswordStorage.Companion storage = PasswordStorage.Companion;
            Context applicationContext = this.owner.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            storage.resetAndRestart(applicationContext);
            throw null;
        } else if (ordinal == 4) {
            PasswordStorage.Companion storage = PasswordStorage.Companion;
            Context applicationContext = this.owner.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            storage.resetAndRestart(applicationContext);
            throw null;
        } else {
            // The state's string form goes into the message, so the thrown exception names the
            // unexpected state.
            StringBuilder message = new StringBuilder("LaunchState ").append(this.owner.activity.launchState);
            message.append(" should never happen here");
            throw sneakyThrow(new Exception(message.toString()));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime and the Throwable is rethrown as is. The return type only
        // allows the throw sneakyThrow(...) form at call sites.
        throw (T) thrown;
    }
}
