/*
 * Derives the app mode from one stored boolean on every call. Nothing is cached, so a change to
 * FINISHED_ONBOARDING takes effect on the next getMode.
 */
package app.onboarding;

import android.content.Context;

import app.prefs.PrefKey;
import app.util.PreferenceStore;

/**
 * Tells which mode the app runs in: onboarding until it has been finished once, then active.
 */
public final class AppModeResolver {
    /**
     * Static holder, so callers write AppModeResolver.companion.getMode(context).
     */
    public static final Companion companion = new Companion();

    public enum AppMode {
        ONBOARDING,
        DEMO,
        ACTIVE
    }

    public static final class Companion {
        public AppMode getMode(Context context) {
            // A missing key reads as false, so a fresh install reports ONBOARDING.
            boolean finished = PreferenceStore.getPreferences(context).getBoolean(PrefKey.FINISHED_ONBOARDING.name(), false);
            return finished ? AppMode.ACTIVE : AppMode.ONBOARDING;
        }

        public boolean isActive(Context context) {
            return getMode(context) == AppMode.ACTIVE;
        }
    }
}
