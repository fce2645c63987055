package app.lock.password;

import com.zalmenix.android.spylock.password.PasswordActivity;

/**
 * Deferred action that refreshes the tutorial UI of the given activity.
 */
public final class UpdateUiAction extends n.r.c.j_2 implements n.r.b.a {
    public final PasswordActivity activity;

    public UpdateUiAction(PasswordActivity passwordActivity) {
        super(0);
        this.activity = passwordActivity;
    }

    @Override
    public Object invoke() {
        // This runs on every invoke and is not guarded against repeated calls.
        PasswordActivity.getPasswordViewModel(this.activity).tutorialViewManager.updateUi();
        return n.m_2.a;
    }
}
