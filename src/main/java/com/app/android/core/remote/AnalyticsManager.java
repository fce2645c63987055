/*
 * Stamps the current wall-clock time in milliseconds into the shared preferences each time
 * recordResume is called, overwriting the previous stamp.
 */
package com.app.android.core.remote;

import android.content.Context;

import app.prefs.PrefKey;
import app.util.PreferenceStore;

/**
 * Records when the app was last active, for the daily analytics upload.
 */
public final class AnalyticsManager {
    /**
     * Callers reach recordResume through this single Companion instance.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        public void recordResume(Context context) {
            PreferenceStore.getPreferences(context).edit()
                    .putLong(PrefKey.ANALYTICS_LAST_TIME_APP_ACTIVATED.name(), System.currentTimeMillis()).apply();
        }
    }
}
