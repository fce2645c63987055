/*
 * A no-argument function that asks the activity's tutorial view manager to refresh its UI and
 * returns Unit. It can be passed wherever a Kotlin Function0 is expected, such as to
 * ActionAnimationListener.
 */
package app.lock.password;

import com.zalmenix.android.spylock.password.PasswordActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateUiAction extends Lambda implements Function0 {
    public final PasswordActivity activity;

    public UpdateUiAction(PasswordActivity passwordActivity) {
        super(0);
        this.activity = passwordActivity;
    }

    @Override
    public Object invoke() {
        PasswordActivity.getPasswordViewModel(this.activity).tutorialViewManager.updateUi();
        return Unit.INSTANCE;
    }
}
