/*
 * Because the action travels by name, renaming a constant changes the extra's value.
 */
package app.constants;

/**
 * What back does on the lock screen; passed by name as an intent extra.
 */
public enum BackPressAction {
    GO_TO_HOME_SCREEN,
    RETURN_TO_MAIN_ACTIVITY_UNLOCKED,
    LAUNCH_TRAIN_PASSWORD
}
