/*
 * Restarts the watcher service after the device boots, but only if the start-on-boot preference is
 * set, and tells the service whether screen locking was enabled.
 */
package com.zalmenix.android.spylock.onbootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmenix.android.spylock.services.watcher.WatcherService;

import app.constants.ExtraKey;
import app.prefs.PrefKey;
import app.util.IntentStarter;
import app.util.PreferenceStore;
import timber.log.Timber;

public final class OnBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        Timber.d("OnBootReceiver received: " + action);

        // Either boot action leads to a start, so a device delivering both requests the service
        // twice; any other action is ignored.
        if (Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Defaults to false, so nothing starts until the preference has been written as true.
            if (PreferenceStore.getPreferences(context).getBoolean(PrefKey.START_ON_BOOT_ACTIVATED_KEY.name(), false)) {
                final boolean screenWatched = PreferenceStore.getPreferences(context).getBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), false);
                // The extra is false when the screen-lock preference was never stored.
                final Intent serviceIntent = new Intent(context, WatcherService.class).putExtra(ExtraKey.LOCK_SCREEN_ON_BOOT.name(), screenWatched);
                IntentStarter.startService(context, serviceIntent);
            }
        }
    }
}
