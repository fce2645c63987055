package app.onboarding;

import android.content.Context;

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
        return PreferenceStore.getPreferences(context).getBoolean(PrefKey.ONBOARDING_ADDED_APP_ONCE_KEY.name(), false)
                && DialogHelper.hasUsageStatsPermission(context)
                && DialogHelper.hasOverlayPermission(context);
    }
}
