/*
 * New states must go after TUTORIAL_PASSWORD_IN_APP, because inserting one earlier would shift the
 * ordinals the lock screen switches on.
 */
package app.constants;

/**
 * Why the lock screen is shown. The lock screen and its view model switch on the ordinals, so
 * the order is part of the contract: ordinal 1 is the screen lock (the only state with the
 * emergency button, and the state the watcher does not relaunch over itself), 2 an app's lock.
 */
public enum LaunchState {
    /**
     * Kept at ordinal 0 so that UNLOCK_SCREEN stays 1 and UNLOCK_PACKAGENAME stays 2.
     */
    INVALID_STATE_THAT_SHOULD_NEVER_HAPPEN,
    UNLOCK_SCREEN,
    UNLOCK_PACKAGENAME,
    UNLOCK_SPYLOCK_INAPP,
    CONFIRM_CURRENT_PASSWORD,
    SET_NEW_PASSWORD,
    CONFIRM_NEW_PASSWORD,
    DEMO_PASSWORD,
    TRAIN_PASSWORD,
    TUTORIAL_PASSWORD_ONBOARDING,
    TUTORIAL_PASSWORD_IN_APP
}
