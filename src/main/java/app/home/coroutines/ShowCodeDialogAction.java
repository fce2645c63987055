package app.home.coroutines;

import com.zalmenix.android.spylock.ui.home.HomeFragment;
import app.lock.password.PasscodeManager;
import app.lock.password.PasscodeManager.PasscodeManagerHelper;

/**
 * Listener whose onProceed() opens the passcode setup dialog with the fragment's context.
 */
public final class ShowCodeDialogAction extends DialogActions {
    public final HomeFragment.CodeDialogCallback host;

    public ShowCodeDialogAction(HomeFragment.CodeDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onProceed() {
        // mask 2: the second argument takes its default value
        PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion,
                HomeFragment.getAppContext(host.fragment), null, 2);
    }
}
