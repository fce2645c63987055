package app.home.coroutines;

import com.zalmenix.android.spylock.ui.home.HomeFragment;
import app.lock.password.PasscodeManager;
import app.lock.password.PasscodeManager.PasscodeManagerHelper;

public final class ShowCodeDialogToggleAction extends DialogActions {
    public final HomeFragment.ToggleDialogCallback host;

    public ShowCodeDialogToggleAction(HomeFragment.ToggleDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onDecline() {
        // Passes false to the view model's isWatcherActive. onProceed() instead opens the passcode
        // dialog with the fragment's context and no second argument.
        HomeFragment.getViewModel(host.fragment).isWatcherActive.setValue(Boolean.valueOf(false));
    }

    @Override
    public void onProceed() {
        // mask 2: the second argument takes its default value
        PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion,
                HomeFragment.getAppContext(host.fragment), null, 2);
    }
}
