/*
 * Handles both buttons of the watcher toggle's permission dialog for overlay access, reaching
 * HomeFragment through the ToggleDialogCallback's fragment. It behaves like the usage-stats
 * variant except for which permission proceeding requests.
 */
package app.home.coroutines;

import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.ui.home.HomeFragment;

public final class RequestOverlayPermissionToggleAction extends DialogActions {
    public final HomeFragment.ToggleDialogCallback host;

    public RequestOverlayPermissionToggleAction(HomeFragment.ToggleDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onDecline() {
        // Passes false to the view model's isWatcherActive. onProceed() instead asks for the overlay
        // permission from the fragment's activity.
        HomeFragment.getViewModel(host.fragment).isWatcherActive.setValue(Boolean.valueOf(false));
    }

    @Override
    public void onProceed() {
        // Proceeding does not touch isWatcherActive; only the decline path writes it.
        PermissionService.requestOverlayPermission(HomeFragment.getActivity(host.fragment));
    }
}
