/*
 * Checks the lockout schedule by storing a failure count and a failure time of now, then reading
 * the remaining lockout and the attempt state.
 */
package app.lock.recovery.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockoutTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lockout just after the n-th failure. */
    private long lockoutAfter(int failures) {
        LockoutTracker.setFailedAttempts(context, failures);
        LockoutTracker.setLastFailedTime(context, System.currentTimeMillis());
        return LockoutTracker.getRemainingLockoutMillis(context);
    }

    @Test
    public void lockoutGrowsWithFailuresUntilOnlyRecoveryIsLeft() {
        // Up to two failures cause no lockout.
        for (int n = 0; n <= 2; n++) {
            assertTrue(lockoutAfter(n) <= 0);
        }
        // The third failure locks for 10 s, within 100 ms for the time between storing and
        // reading.
        assertEquals(10_000, lockoutAfter(3), 100);
        for (int n = 4; n <= 10; n++) {
            // From the fourth failure the wait starts at 30 s and triples each time: 4 → 30 s, 5 →
            // 90 s, 10 → 30 s × 3^6 = 21,870 s.
            assertEquals(30_000 * (long) Math.pow(3, n - 4), lockoutAfter(n), 100);
        }
        // After 10 failures the state is LAST_ATTEMPT; at 11 the lockout never ends
        // (Long.MAX_VALUE) and recovery is required.
        assertEquals(AttemptState.LAST_ATTEMPT, LockoutTracker.getLockoutState(context));
        assertEquals(Long.MAX_VALUE, lockoutAfter(11));
        assertEquals(AttemptState.REQUIRE_RECOVERY, LockoutTracker.getLockoutState(context));
    }
}
