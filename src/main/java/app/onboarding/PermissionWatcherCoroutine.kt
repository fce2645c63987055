/*
 * Polls the onboarding fragment every 100 ms until all permissions are granted, refreshing the
 * grant display each round, then logs a success event and navigates home. The wrapper class
 * exposes this loop as a suspend function that takes a scope.
 */
package app.onboarding

import app.analytics.Analytics
import com.zalmenix.android.spylock.ui.onboarding.OnboardingPermissionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun OnboardingPermissionFragment.watchPermissions() {
    // The check runs before the first delay, so if everything is already granted, the code logs
    // and navigates at once.
    while (!OnboardingPermissionFragment.allPermissionsGranted(this@watchPermissions)) {
        // Cancelling the caller's coroutine ends the loop at this suspension point, which skips
        // the logging and navigation.
        delay(100)
        OnboardingPermissionFragment.updateGrantInfo(this@watchPermissions)
    }
    Analytics.logEvent(
        OnboardingPermissionFragment.getFragmentContext(this@watchPermissions),
        Analytics.Event.success_permission
    )
    OnboardingPermissionFragment.navigateToHome(this@watchPermissions)
}

/** The coroutine body the fragment launches between onResume and onPause: [watchPermissions]. */
class PermissionWatcherCoroutine(
    private val fragment: OnboardingPermissionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.watchPermissions()
}
