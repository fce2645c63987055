/*
 * When the reset-password flow is cancelled, updates the activity's force-home flag and then
 * reopens the set-new-password screen from the view model's application context.
 */
package app.lock.password;

import android.content.Context;

import com.zalmenix.android.spylock.password.PasswordActivity;

import app.lock.recovery.callbacks.RecoveryCallbackListener;
import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordCallback extends RecoveryCallbackListener {
    public final PasswordActivity.ResetPasswordObserver owner;

    public SetPasswordCallback(PasswordActivity.ResetPasswordObserver observer) {
        this.owner = observer;
    }

    @Override
    public void onCancelled() {
        PasswordActivity.updateForceHomeFlag(this.owner.activity);
        PasswordViewModel passwordViewModel = PasswordActivity.getPasswordViewModel(this.owner.activity);
        if (passwordViewModel == null) {
            throw null;
        }
        PasscodeManager.PasscodeManagerHelper helper = PasscodeManager.Companion;
        Context context = passwordViewModel.applicationContext;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Passing null with mask 2 selects RETURN_TO_MAIN_ACTIVITY_UNLOCKED as the back-press
        // action. Without bit 2 the null would be rejected.
        PasscodeManager.PasscodeManagerHelper.launchSetNewPasswordWithDefaults(helper, context, null, 2);
    }
}
