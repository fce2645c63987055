/*
 * Handles the broadcast sent after the user picks a target in the share chooser. It looks up the
 * chosen app's display label and logs two analytics events: a "share" event carrying the package
 * name and label, then the predefined shared event.
 */
package com.zalmenix.android.spylock.sharing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.analytics.Analytics;
import timber.log.Timber;

public final class SharingBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The chosen share target is only reported from API 22 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // The chooser fills this extra with the component the user selected.
                final ComponentName clickedComponent = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                final String packageName = clickedComponent.getPackageName();
                // Flags 0 requests only basic application info, which is enough to read the label.
                final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                final String packageLabel = context.getPackageManager().getApplicationLabel(appInfo).toString();

                final Bundle bundle = new Bundle();
                // item_id and packagelabel both carry the human-readable label, while packagename
                // holds the package identifier.
                bundle.putString("item_id", packageLabel);
                bundle.putString("content_type", "link_to_app");
                bundle.putString("packagename", packageName);
                bundle.putString("packagelabel", packageLabel);
                Analytics.logEvent(context, "share", bundle);
                // Both events are logged for every share that resolves, in this order.
                Analytics.logEvent(context, Analytics.Event.shared);

                Timber.d("SharingReceiver received from: " + packageLabel);
            } catch (PackageManager.NameNotFoundException e) {
                // A package removed between being chosen and being looked up lands here. The
                // share went through; only its analytics are skipped.
                Timber.d(e, "SharingReceiver: chosen package not found");
            }
        }
    }
}
