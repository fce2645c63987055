/*
 * Lockout stages that LockoutTracker picks from the stored failed-attempt count.
 */
package app.lock.recovery.callbacks;

public enum AttemptState {
    DEFAULT,
    LAST_ATTEMPT,
    REQUIRE_RECOVERY;

    AttemptState() {
    }

}
