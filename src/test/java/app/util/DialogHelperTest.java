/*
 * Checks DialogHelper's usage-access and overlay checks against Robolectric's shadows, and checks
 * that IntentStarter starts a service as a foreground service. The usage check reads the
 * GET_USAGE_STATS app op for this app's own uid and package.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void usageAccessFollowsTheAppOpAndFallsBackToThePermission() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // In MODE_DEFAULT the answer falls back to the usage permission, which this test never
        // grants, so the check reports false.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(DialogHelper.hasUsageStatsPermission(app));
        // An explicit MODE_ALLOWED is enough on its own.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(DialogHelper.hasUsageStatsPermission(app));
        // MODE_IGNORED reports false, just like a denial.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(DialogHelper.hasUsageStatsPermission(app));
    }

    @Test
    public void overlayPermissionIsTheSystemSetting() {
        // The shadow sets what Settings.canDrawOverlays returns, which is all the overlay check
        // follows.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(DialogHelper.hasOverlayPermission(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(DialogHelper.hasOverlayPermission(app));
    }

    @Test
    public void servicesStartAsForegroundServicesFromOreoOn() {
        Intent[] started = new Intent[1];
        // Only startForegroundService is overridden, so started[0] is filled only if that method
        // is called.
        Context context = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                started[0] = service;
                return service.getComponent();
            }
        };
        // Object.class only gives the intent a component; the intent is never actually started.
        Intent intent = new Intent(app, Object.class);
        IntentStarter.startService(context, intent);
        // assertSame shows that the very intent passed in reached startForegroundService.
        assertSame(intent, started[0]);
    }
}
