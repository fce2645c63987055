/*
 * Wraps two platform calls that changed at Android O, starting a service and vibrating, and picks
 * the newer API by SDK level with the older one below it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Starts the app's services and plays vibration patterns.
 */
public final class IntentStarter {
    private IntentStarter() {
    }

    /** The app's services call startForeground, so from Android O on they start as foreground services. */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Plays the pattern (off/on durations in ms) once. */
    public static void vibrate(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator service the call does nothing.
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index -1 plays the waveform once instead of looping back to an index.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }
}
