/*
 * Shows the rules screen, keeps a preference flag saying whether it is in the foreground, and
 * remembers the launch source from the latest intent. onResume reports a resume to analytics and
 * sets the flag to true, and onPause clears it, so readers see true only between those two calls.
 * The launch source is read in onCreate and read again in onNewIntent when an existing instance is
 * reused.
 */
package com.zalmenix.android.spylock.rules;

import android.content.Intent;
import android.os.Bundle;

import com.zalmenix.android.spylock.R;

import com.app.android.core.remote.AnalyticsManager;
import app.constants.ExtraKey;
import app.constants.LaunchSource;
import app.prefs.PrefKey;
import app.util.PreferenceStore;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import timber.log.Timber;

public final class RulesActivity extends AppCompatActivity {
    /**
     * Stays DEFAULT until readLaunchState runs.
     */
    public LaunchSource launchState = LaunchSource.DEFAULT;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Timber.d("SavedInstanceState is null");
        }
        readLaunchState(getIntent());
        setContentView(R.layout.activity_rules);

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) actionBar.hide();
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        // Cleared before super.onPause; apply() updates the in-memory value at once and writes to
        // disk asynchronously.
        PreferenceStore.getPreferences(getApplicationContext()).edit().putBoolean(PrefKey.RULES_ACTIVITY_RESUMED_KEY.name(), false).apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        super.onResume();
        AnalyticsManager.companion.recordResume(getApplicationContext());
        PreferenceStore.getPreferences(getApplicationContext()).edit().putBoolean(PrefKey.RULES_ACTIVITY_RESUMED_KEY.name(), true).apply();
    }

    public final void readLaunchState(final Intent intent) {
        final String launchSourceStr = intent.getStringExtra(ExtraKey.RULES_ACTIVITY_LAUNCH_STATE.name());
        // A missing extra maps to DEFAULT; a string that names no constant makes valueOf throw
        // IllegalArgumentException.
        this.launchState = LaunchSource.valueOf(launchSourceStr == null ? LaunchSource.DEFAULT.name() : launchSourceStr);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // On a null intent the previous launch source is kept.
        if (intent != null) {
            readLaunchState(intent);
        }
    }
}
