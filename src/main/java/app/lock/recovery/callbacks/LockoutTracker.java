/*
 * Keeps the failed-password count and the last-failure time in shared preferences and turns them
 * into a lockout stage and a remaining wait. getLockoutState and getRemainingLockoutMillis both
 * read the count through getFailedAttempts, and isLockoutExpired builds on the remaining wait. The
 * two setters write the values those readers use, so after a failure both the count and the time
 * need storing for the wait to start then.
 */
package app.lock.recovery.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PrefKey;
import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class LockoutTracker {
    public static final int getFailedAttempts(Context context)
    {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        SharedPreferences sharedPreferences = PreferenceStore.getPreferences(context);
        return sharedPreferences.getInt(PrefKey.NUMBER_OF_FAILED_PASSWORD_ATTEMPTS.name(), 0);
    }


    public static final AttemptState getLockoutState(Context context)
    {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Example: 9 gives DEFAULT, 10 gives LAST_ATTEMPT, 11 or more gives REQUIRE_RECOVERY;
        // negative counts also fall to DEFAULT.
        int failedAttempts = getFailedAttempts(context);
        AttemptState attemptState;
        if (failedAttempts == 10)
            attemptState = AttemptState.LAST_ATTEMPT;
        else if (11 <= failedAttempts && Integer.MAX_VALUE >= failedAttempts)
            attemptState = AttemptState.REQUIRE_RECOVERY;
        else
            attemptState = AttemptState.DEFAULT;
        return attemptState;
    }

    public static final boolean isLockoutExpired(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        long remaining = getRemainingLockoutMillis(context);
        // Counts of 11 or more yield Long.MAX_VALUE and never expire; counts of 2 or less yield -1
        // and are always expired.
        return remaining <= 0;
    }

    public static final long getRemainingLockoutMillis(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        long elapsed = System.currentTimeMillis();
        SharedPreferences sharedPreferences = PreferenceStore.getPreferences(context);
        // With no stored time the default 0 makes elapsed the whole current epoch time, so any
        // timed wait counts as passed.
        elapsed -= sharedPreferences.getLong(PrefKey.TIME_LAST_FAILED_PASSWORD_ATTEMPTS.name(), 0L);
        int failedAttempts = getFailedAttempts(context);
        long duration;
        if (failedAttempts == 3) {
            duration = 10000;
        } else {
            // Counts outside 4 to 10 (3 was handled above) skip the elapsed subtraction and return
            // a fixed value.
            if (4 > failedAttempts || 10 < failedAttempts) {
                if (11 <= failedAttempts && Integer.MAX_VALUE >= failedAttempts) {
                    duration = Long.MAX_VALUE;
                } else
                    duration = -1;
                return duration;
            }
            // 30 s at four attempts, tripled with each further one
            duration = (long) (float) Math.pow(3.0F, failedAttempts - 4) * 30000L;
        }
        // Example: three attempts with the last failure 4000 ms ago leaves 10000 - 4000 = 6000 ms.
        long remaining = duration - elapsed;
        return remaining;
    }

    public static final void setFailedAttempts(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
        String key = PrefKey.NUMBER_OF_FAILED_PASSWORD_ATTEMPTS.name();
        editor.putInt(key, count).apply();
    }


    public static final void setLastFailedTime(Context context, long time) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
        String key = PrefKey.TIME_LAST_FAILED_PASSWORD_ATTEMPTS.name();
        editor.putLong(key, time).apply();
    }
}
