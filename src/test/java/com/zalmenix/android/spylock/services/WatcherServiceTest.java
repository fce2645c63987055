/*
 * Tests the background services: WatcherService starting the lock screen when a protected app
 * comes to the front, the boot broadcast starting the watcher only when enabled, and
 * PermissionService returning to MainActivity once usage access is granted. Foreground changes are
 * simulated by adding MOVE_TO_FOREGROUND events to the shadow UsageStatsManager. settle mixes
 * short real sleeps with simulated looper time because the database work runs on other threads and
 * has to finish between looper turns.
 */
package com.zalmenix.android.spylock.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.Executors;

import app.constants.ExtraKey;
import app.database.AppItem;
import app.permission.PermissionType;
import app.prefs.PrefKey;
import app.util.PreferenceStore;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.database.AppDatabase;
import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.services.watcher.WatcherService;

@RunWith(RobolectricTestRunner.class)
public class WatcherServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locksAProtectedAppThatComesToTheFrontUntilItIsUnlocked() throws Exception {
        // The stored code is expected again as the USER_PIN_INT extra of the lock intent.
        PreferenceStore.getPreferences(app).edit().putInt(PrefKey.USER_PIN_KEY.name(), 1234).apply();
        AppItem mail = new AppItem();
        mail.packageName = "com.example.mail";
        mail.label = "Mail";
        mail.isProtected = true;
        // The insert runs on another thread and get() blocks until it has finished, so the
        // protected row exists before the watcher starts.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(app).appDao().insert(mail)).get();
        // Start flags 0 and start id 1; the unlock later uses start id 2 on the same service.
        ServiceController<WatcherService> watcher = Robolectric.buildService(WatcherService.class).create().startCommand(0, 1);
        settle(300);

        comeToFront("com.example.other");
        settle(300);
        // An unprotected package coming to the front starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        comeToFront("com.example.mail");
        settle(300);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("UNLOCK_PACKAGENAME", lock.getStringExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name()));
        assertEquals("com.example.mail", lock.getStringExtra(ExtraKey.PACKAGENAME_PASSWORD_CALLED_FOR.name()));
        assertEquals(1234, lock.getIntExtra(ExtraKey.USER_PIN_INT.name(), -1));

        // The unlock reaches the running service as a new start command carrying
        // PACKAGENAME_UNLOCKED.
        watcher.withIntent(new Intent().putExtra(ExtraKey.PACKAGENAME_UNLOCKED.name(), "com.example.mail")).startCommand(0, 2);
        // Empties the queue of starts recorded before the unlock was handled, so the check below
        // only sees starts made afterwards.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the locks asked for before the unlock
        }
        settle(1500);
        // With the app unlocked, 1.5 s more of watching starts no new lock screen for it.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Ends the service's lifecycle through onDestroy.
        watcher.destroy();
    }

    @Test
    public void bootStartsTheWatcherOnlyWhenStartOnBootIsOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(0);
        assertNull(shadowOf(app).getNextStartedService());

        // Both flags are set; the test does not show which of them the boot handling needs.
        PreferenceStore.getPreferences(app).edit().putBoolean(PrefKey.START_ON_BOOT_ACTIVATED_KEY.name(), true)
                .putBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), true).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WatcherService.class.getName(), started.getComponent().getClassName());
        // The boot start tells the watcher through LOCK_SCREEN_ON_BOOT that it came from a boot.
        assertTrue(started.getBooleanExtra(ExtraKey.LOCK_SCREEN_ON_BOOT.name(), false));
    }

    @Test
    public void permissionWatcherReturnsToTheAppOnceUsageAccessIsGranted() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access starts out denied, so the permission watcher must keep waiting and start
        // nothing.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ServiceController<PermissionService> watch = Robolectric.buildService(PermissionService.class,
                new Intent().putExtra(ExtraKey.PERMISSION_WATCHED.name(), PermissionType.USAGE_STATS.name())).create().startCommand(0, 1);
        settle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Granting access is all that changes; within a second the service starts MainActivity and
        // stops itself.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        settle(1000);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("UNLOCKED", back.getStringExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name()));
        assertTrue(shadowOf(watch.get()).isStoppedBySelf());
        // Only one activity start is recorded.
        assertFalse(shadowOf(app).getNextStartedActivity() != null);
    }

    private void comeToFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** Lets the main looper run for the given time, with the database's background work in between. */
    private static void settle(long millis) {
        // The bound is inclusive, so settle(300) runs four rounds, 400 ms of simulated time and
        // about 80 ms of real time, and settle(0) still runs one round.
        for (long waited = 0; waited <= millis; waited += 100) {
            try {
                // The short real sleep gives background threads time to post their results before
                // the looper is advanced.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
