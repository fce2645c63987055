/*
 * Sets up process-wide services at start-up: it plants a Timber tree that forwards warnings and
 * errors to Crashlytics, then initialises Firebase and registers remote-config defaults. Next it
 * makes sure two per-install values exist in the app's preferences, a random UUID and a
 * 12-character recovery code. Each value is written only when the password storage reports it
 * missing, so a later start keeps the stored value. Recovery info is then synced unless the app
 * mode is DEMO, and an hourly analytics worker is enqueued under a unique name. The class also
 * supplies a default WorkManager configuration.
 */
package com.zalmenix.android.spylock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.prefs.PrefKey;
import app.lock.recovery.dialog.PasswordStorage;
import app.onboarding.AppModeResolver;
import app.util.DebugLog;
import app.util.LogTag;
import app.util.PreferenceStore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalmenix.android.spylock.firebase.AnalyticsWorker;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.collections.IntIterator;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

/**
 * Android Application class.
 */
public final class ApplicationController extends Application implements Configuration.Provider {

    /**
     * Forwards warnings and errors to the crash reporter.
     */
    public static final class CrashReportingTree extends Timber.Tree {

        /**
         * Write a log message to its destination.
         *
         * @param priority Log level.
         * @param tag      Explicit or inferred tag.
         * @param message  Formatted log message.
         * @param t        Accompanying exception, may be null.
         */
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // A warning adds only its message to the Crashlytics log, and no exception is recorded
            // even when t is non-null.
            if (priority == Log.WARN) {
                FirebaseCrashlytics.getInstance().log(message);
                return;
            }

            if (priority != Log.ERROR) {
                // Only warnings and errors are forwarded; every other priority is dropped.
                return;
            }

            // An error adds its message to the log and also records the throwable as a non-fatal
            // report when one is given.
            FirebaseCrashlytics.getInstance().log(message);

            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    @Override
    public void onCreate() {
        DebugLog.log(LogTag.APPLICATION_CONTROLLER, "IN onCreate");
        super.onCreate();

        // Planted first, so Timber warnings and errors logged later in this method already go
        // through the forwarding tree.
        Timber.plant(new CrashReportingTree());

        FirebaseApp.initializeApp(this);
        // Registers in-app defaults so remote-config reads return values before any fetch has
        // completed.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);

        final PasswordStorage.Companion passwordStorage = PasswordStorage.Companion;
        final Context context = getApplicationContext();

        // The UUID is written only when none is stored, so it stays the same across launches.
        // apply() updates the in-memory preferences at once and saves to disk in the background.
        if (!passwordStorage.hasGuid(context)) {
            SharedPreferences preferences = PreferenceStore.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            String uuid = UUID.randomUUID().toString();
            editor.putString(PrefKey.GUID_KEY.name(), uuid).apply();
        }

        if (!passwordStorage.hasRecoveryCode(context)) {
            SharedPreferences preferences = PreferenceStore.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();

            // Letters without 'O' and digits without '0'
            CharRange firstLetters = new CharRange('A', 'N');
            CharRange lastLetters = new CharRange('P', 'Z');
            // Whichever branch runs, the list holds the 14 letters A–N followed by the 11 letters
            // P–Z, 25 in all, in iteration order.
            List letters;
            if ((Object) firstLetters instanceof Collection) {
                letters = CollectionsKt.plus((Collection) (Object) firstLetters, lastLetters);
            } else {
                ArrayList combined = new ArrayList<>();
                CollectionsKt.addAll(combined, firstLetters);
                CollectionsKt.addAll(combined, lastLetters);
                letters = combined;
            }
            // Appending the digits 1–9 gives a 34-character alphabet: indices 0–13 are A–N, 14–24
            // are P–Z and 25–33 are 1–9.
            List sourceChars = CollectionsKt.plus(letters, new CharRange('1', '9'));

            // One random character for each of the 12 positions
            IntProgression codePositions = new IntRange(1, 12);
            // The capacity comes from the range size, 12, which is one slot for each code
            // position.
            ArrayList indices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(codePositions, 10));
            SecureRandom random = new SecureRandom();
            Iterator it = codePositions.iterator();

            // The counter value is thrown away, and each pass draws one uniform index in [0, 34)
            // from SecureRandom, so exactly 12 indices are collected.
            while (it.hasNext()) {
                ((IntIterator) it).nextInt();
                indices.add(Integer.valueOf(random.nextInt(sourceChars.size())));
            }
            ArrayList codeChars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));

            for (Number number : (ArrayList<Number>) indices) {
                // Maps each index into the alphabet: for example, 0 gives 'A', 14 gives 'P' and 25
                // gives '1'.
                codeChars.add(sourceChars.get(number.intValue()));
            }
            // An empty separator, prefix and postfix with a limit of -1 (no truncation) joins the
            // 12 characters into a single string such as "K7PZ1AB9QRC3".
            String generatedCode = CollectionsKt.joinToString(codeChars, "", "", "", -1, "...", null);

            editor.putString(PrefKey.RECOVERY_CODE_KEY.name(), generatedCode).apply();
        }

        // Recovery info is synced for every mode except DEMO.
        if (AppModeResolver.companion.getMode(context) != AppModeResolver.AppMode.DEMO) {
            passwordStorage.syncRecoveryInfo(context);
        }

        // Hourly analytics sync, only while connected.
        final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Runs hourly, and the CONNECTED constraint holds each run back until a network is
        // available. The tag lets the work be looked up or cancelled by tag.
        final PeriodicWorkRequest analyticsWorkerRequest = new PeriodicWorkRequest.Builder(AnalyticsWorker.class, 1L, TimeUnit.HOURS)
                .addTag("ANALYTICS_SYNC_DATA_TAG")
                .setConstraints(constraints)
                .build();
        // KEEP leaves work already enqueued under this name as it is.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ANALYTICS_SYNC_DATA_WORK_NAME",
                ExistingPeriodicWorkPolicy.KEEP, analyticsWorkerRequest);

        DebugLog.log(LogTag.APPLICATION_CONTROLLER, "OUT onCreate");
    }

    /**
     * WorkManager's configuration, for a host that does not run the manifest's start-up provider.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Builds a configuration with the builder's defaults, so no custom worker factory or
        // executor is set.
        return new Configuration.Builder().build();
    }
}
