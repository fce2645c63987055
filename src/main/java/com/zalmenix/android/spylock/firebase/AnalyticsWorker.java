/*
 * Runs as a background job that sends analytics at most once per calendar day, and only on a day
 * when the app was active. It compares today's date with two timestamps kept in preferences: the
 * last app activation and the last successful database update. When a send is due, it registers an
 * auth listener holding a success callback and then connects the SDK; that callback stores the
 * update timestamp, which blocks further sends the same day. Any throwable ends the run as
 * failure; otherwise it returns success whether or not anything was sent.
 */
package com.zalmenix.android.spylock.firebase;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galdelia.android.GaldeliaSDK;

import app.core.common.base.analytics.AnalyticsAuthListener;
import app.core.common.base.analytics.AnalyticsCallback;
import app.analytics.AuthListenerHelper;
import app.prefs.PrefKey;
import app.util.PreferenceStore;

import java.util.Calendar;
import java.util.Date;
import timber.log.Timber;

public final class AnalyticsWorker extends Worker {
    public AnalyticsWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            final Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date(System.currentTimeMillis()));
            final Calendar calendarLastTimeActive = Calendar.getInstance();
            // A missing activation timestamp defaults to now, so an unset key counts as active
            // today.
            calendarLastTimeActive.setTime(new Date((PreferenceStore.getPreferences(getApplicationContext()).getLong(PrefKey.ANALYTICS_LAST_TIME_APP_ACTIVATED.name(), System.currentTimeMillis()))));

            final Calendar calendarLastAnalyticsUpdate = Calendar.getInstance();
            // Default 0 is the epoch, which never matches today, so the first eligible run always
            // sends.
            calendarLastAnalyticsUpdate.setTime(new Date(PreferenceStore.getPreferences(getApplicationContext()).getLong(PrefKey.ANALYTICS_LAST_TIME_DATABASE_UPDATED.name(), 0)));

            // Day-of-year alone is not enough: day 40 of one year and day 40 of the next differ
            // only in YEAR, so both fields must match, compared in the device's default time zone.
            final boolean isTodayOpenAppLastTime = calendarNow.get(Calendar.DAY_OF_YEAR) == calendarLastTimeActive.get(Calendar.DAY_OF_YEAR) && calendarNow.get(Calendar.YEAR) == calendarLastTimeActive.get(Calendar.YEAR);
            final boolean isTodayUpdateDatabaseLastTime = calendarNow.get(Calendar.DAY_OF_YEAR) == calendarLastAnalyticsUpdate.get(Calendar.DAY_OF_YEAR) && calendarNow.get(Calendar.YEAR) == calendarLastAnalyticsUpdate.get(Calendar.YEAR);
            // Send analytics at most once per day, and only if the app was active today
            if (isTodayOpenAppLastTime && !isTodayUpdateDatabaseLastTime) {
                final AnalyticsCallback callback = new AnalyticsCallback() {
                    @Override
                    public void onSuccess() {
                        Timber.d("Analytics data sent to DB successfully");
                        // The timestamp is written only on success, so if no success arrives, a
                        // later run the same day tries again.
                        PreferenceStore.getPreferences(getApplicationContext()).edit().putLong(PrefKey.ANALYTICS_LAST_TIME_DATABASE_UPDATED.name(), System.currentTimeMillis()).apply();
                    }
                };
                final AnalyticsAuthListener authListener = new AnalyticsAuthListener(getApplicationContext(), callback);
                // Registered before connect() so the listener is in place when the connection
                // result arrives.
                AuthListenerHelper.Companion.addListener(authListener);

                Timber.d("GALDELIA connect");
                GaldeliaSDK instance = GaldeliaSDK.getInstance(getApplicationContext(), "GALDELIA_API_KEY_PLACEHOLDER");
                instance.connect();
            }
            return ListenableWorker.Result.success();
        } catch (Throwable throwable) {
            Timber.d(throwable);
            return ListenableWorker.Result.failure();
        }
    }
}
