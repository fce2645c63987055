/*
 * Handles both buttons of the watcher toggle's permission dialog for usage access. Its decline
 * path is the same as the overlay variant's, and both reach HomeFragment's view model and activity
 * through the callback's fragment on each tap.
 */
package app.home.coroutines;

import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.ui.home.HomeFragment;

public final class RequestUsageStatsPermissionToggleAction extends DialogActions {
    public final HomeFragment.ToggleDialogCallback host;

    public RequestUsageStatsPermissionToggleAction(HomeFragment.ToggleDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onDecline() {
        // Passes false to the view model's isWatcherActive. onProceed() instead opens the usage access
        // request from the fragment's activity.
        HomeFragment.getViewModel(host.fragment).isWatcherActive.setValue(Boolean.valueOf(false));
    }

    @Override
    public void onProceed() {
        // Proceeding leaves isWatcherActive as it is; only onDecline writes it.
        PermissionService.requestUsageAccess(HomeFragment.getActivity(host.fragment));
    }
}
