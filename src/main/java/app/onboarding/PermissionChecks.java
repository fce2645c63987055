/*
 * Static checks that read fresh state on every call. Onboarding completeness combines a stored
 * flag with two live permission checks from DialogHelper, and getPermissions fixes which
 * permission pages the pager shows and in what order.
 */
package app.onboarding;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.prefs.PrefKey;
import app.util.DialogHelper;
import app.util.PreferenceStore;

/**
 * Onboarding state read by home: its permission banner shows until an app was added once and the
 * usage-stats and overlay permissions are granted.
 */
public final class PermissionChecks {
    private PermissionChecks() {
    }

    public static boolean isOnboardingComplete(Context context) {
        // The stored flag is read first, and && stops at the first false. Example: with the flag
        // false, the method returns false without querying either permission.
        return PreferenceStore.getPreferences(context).getBoolean(PrefKey.ONBOARDING_ADDED_APP_ONCE_KEY.name(), false)
                && DialogHelper.hasUsageStatsPermission(context)
                && DialogHelper.hasOverlayPermission(context);
    }

    /** The permission pages the onboarding step shows, in order. */
    public static List<OnboardingPage> getPermissions() {
        // Arrays.asList gives a new fixed-size list on each call, so callers cannot add pages to
        // it. Its order is the pager order: USAGE_STATS is page 0 and OVERLAY is page 1.
        return Arrays.asList(OnboardingPage.USAGE_STATS, OnboardingPage.OVERLAY);
    }

    /** The app asks for no third permission (none in its manifest), so it counts as granted. */
    public static boolean isThirdPermissionGranted(Context context) {
        // The context is never read, so any argument, null included, gives true.
        return true;
    }

    /** The app asks for no fourth permission (none in its manifest), so it counts as granted. */
    public static boolean isFourthPermissionGranted(Context context) {
        return true;
    }
}
