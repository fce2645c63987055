/*
 * Runs as a no-argument callback for the PIN confirmation observer and reads the password view
 * model through the observer's activity. It either records a failed confirmation or reacts to the
 * lockout tracker's state.
 */
package app.lock.password;

import android.content.Context;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.analytics.Analytics;
import app.lock.recovery.callbacks.LockoutTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPinAction extends Lambda implements Function0 {
    public final PasswordActivity.PinConfirmObserver owner;

    public ConfirmPinAction(PasswordActivity.PinConfirmObserver observer) {
        super(0);
        this.owner = observer;
    }

    @Override
    public Object invoke() {
        PasswordViewModel passwordViewModel = PasswordActivity.getPasswordViewModel(this.owner.activity);
        int ordinal = passwordViewModel.launchState.ordinal();
        // In the launch state with ordinal 6, the failure is logged to analytics and
        // changeConfirmed is set to true. No lockout check runs on this path.
        if (ordinal == 6) {
            Context context = passwordViewModel.applicationContext;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Analytics.logEvent(context, Analytics.Event.failed_to_confirm);
            passwordViewModel.changeConfirmed.setValue(true);
        } else {
            Context context = passwordViewModel.applicationContext;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The two lockout checks are independent. An unexpired lockout shows the recovery
            // prompt, and the view is still rebuilt unless the lockout state has ordinal 2.
            if (!LockoutTracker.isLockoutExpired(context)) {
                passwordViewModel.recoveryPromptVisible.setValue(true);
            }
            if (LockoutTracker.getLockoutState(context).ordinal() != 2) {
                passwordViewModel.setupView();
            }
        }
        return Unit.INSTANCE;
    }
}
