/*
 * SharingBroadcastReceiver turns the app picked in a share chooser into a "share" analytics event
 * naming its package, and this test reads that event from the FirebaseAnalytics log tag. A second
 * broadcast names a package that is not installed and must log nothing about it.
 */
package com.zalmenix.android.spylock.sharing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SharingBroadcastReceiverTest {

    @Test
    public void logsTheChosenApp() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo chosen = new PackageInfo();
        chosen.packageName = "com.example.chat";
        // Installing the package makes the receiver's lookup of the chosen app succeed.
        shadowOf(app.getPackageManager()).installPackage(chosen);

        app.sendBroadcast(new Intent(app, SharingBroadcastReceiver.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "com.example.chat.Share")));
        // Idling delivers the broadcast to the receiver before the logs are read.
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("share ") && log.msg.contains("packagename=com.example.chat")));

        // A chosen app that is gone by the time it is looked up is not logged, and nothing fails.
        app.sendBroadcast(new Intent(app, SharingBroadcastReceiver.class)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.gone", "com.example.gone.Share")));
        ShadowLooper.idleMainLooper();
        // noneMatch runs over all logs so far, so no line from either broadcast may mention the
        // missing package.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(log -> log.msg.contains("com.example.gone")));
    }
}
