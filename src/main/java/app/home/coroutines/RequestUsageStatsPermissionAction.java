package app.home.coroutines;

import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.ui.home.HomeFragment;

/**
 * Listener for the usage stats dialog. Its onProceed() opens the usage access request from the
 * fragment's activity.
 */
public final class RequestUsageStatsPermissionAction extends DialogActions {
    public final HomeFragment.UsageStatsDialogCallback host;

    public RequestUsageStatsPermissionAction(HomeFragment.UsageStatsDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onProceed() {
        PermissionService.requestUsageAccess(HomeFragment.getActivity(host.fragment));
    }
}
