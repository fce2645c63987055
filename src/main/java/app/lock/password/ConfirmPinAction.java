package app.lock.password;

import android.content.Context;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.analytics.Analytics;
import app.lock.recovery.callbacks.LockoutTracker;

import n.r.c.i_2;

/**
 * Decides what follows a PIN check, based on the view model's launch state.
 */
public final class ConfirmPinAction extends n.r.c.j_2 implements n.r.b.a {
    public final PasswordActivity.PinConfirmObserver owner;

    public ConfirmPinAction(PasswordActivity.PinConfirmObserver observer) {
        super(0);
        this.owner = observer;
    }

    @Override
    public Object invoke() {
        PasswordViewModel passwordViewModel = PasswordActivity.getPasswordViewModel(this.owner.activity);
        int i = passwordViewModel.launchState.ordinal();
        // Only launch state ordinal 6 reports the abort and marks the change as confirmed.
        if (i == 6) {
            Context context = passwordViewModel.applicationContext;
            i_2.a(context, "context");
            Analytics.logEvent(context, Analytics.Event.failed_to_confirm);
            passwordViewModel.changeConfirmed.b((Boolean) true);
        } else {
            Context context2 = passwordViewModel.applicationContext;
            i_2.a(context2, "context");
            // The recovery prompt shows only while the lockout has not expired.
            if (!LockoutTracker.isLockoutExpired(context2)) {
                passwordViewModel.recoveryPromptVisible.b((Boolean) true);
            }
            Context context3 = passwordViewModel.applicationContext;
            i_2.a(context3, "context");
            // This check is independent of the one above, so a single call can both show the
            // prompt and update the screen.
            if (LockoutTracker.getLockoutState(context3).ordinal() != 2) {
                passwordViewModel.setupView();
            }
        }
        return n.m_2.a;
    }
}
