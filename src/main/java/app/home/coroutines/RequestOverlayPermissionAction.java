/*
 * Sends the user to the system overlay-permission request when the home screen's overlay dialog is
 * confirmed. The activity comes from the fragment held by the callback and is looked up at tap
 * time.
 */
package app.home.coroutines;

import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.ui.home.HomeFragment;

/**
 * Listener for the overlay dialog. Only onProceed() is overridden, and it asks for the overlay
 * permission via the fragment's activity.
 */
public final class RequestOverlayPermissionAction extends DialogActions {
    public final HomeFragment.OverlayDialogCallback host;

    public RequestOverlayPermissionAction(HomeFragment.OverlayDialogCallback host) {
        this.host = host;
    }

    @Override
    public void onProceed() {
        PermissionService.requestOverlayPermission(HomeFragment.getActivity(host.fragment));
    }
}
