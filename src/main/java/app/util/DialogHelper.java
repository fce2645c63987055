/*
 * Static helpers that a screen calls around its dialogs: checks for usage access, the overlay
 * permission, a running service and the home app, plus keyboard hiding. show and dismissDialog
 * share the weakly held last dialog. dismissDialog closes whatever show last displayed, and does
 * nothing once that dialog has been collected.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Permission and system checks, and the showing of the app's dialogs.
 */
public final class DialogHelper {
    /**
     * Held weakly so that a closed dialog and its activity can still be collected; it starts
     * empty, so dismissDialog before any show does nothing.
     */
    private static WeakReference<Dialog> shown = new WeakReference<>(null);

    private DialogHelper() {
    }

    /** Usage access (needed to see the app in front). */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT means no choice is recorded for the op, so the answer falls back to whether
        // the permission itself is granted.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Any other mode, such as ignored or errored, counts as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Drawing over other apps; granted at install below Android M. */
    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no practical cap on the list; services are matched by their full
        // class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(Context context, View view) {
        // A null view has no window token to hide from, so the call returns at once.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The package of the home screen app, or null when none is set. */
    public static String getLauncherPackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones a
        // plain home intent would start.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /**
     * Shows the dialog and keeps it as the one shown. A finishing activity cannot show it; then
     * notShown (may be null) runs instead, as the dialog's own cancel and button paths would.
     */
    public static void show(Activity activity, Dialog dialog, Function0<Unit> notShown) {
        // Checked first so that no dialog is shown on a finishing activity; shown then keeps
        // pointing at the previous dialog.
        if (activity.isFinishing()) {
            if (notShown != null) {
                notShown.invoke();
            }
            return;
        }
        // Recorded before show, so from now on dismissDialog closes this one.
        shown = new WeakReference<>(dialog);
        dialog.show();
    }

    /** Hides the keyboard of the dialog's view and closes the dialog last shown. */
    public static void dismissDialog(Context context, View dialogView) {
        hideKeyboard(context, dialogView);
        Dialog dialog = shown.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
