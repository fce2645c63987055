package app.constants;

/**
 * Keys of the app's intent extras; each extra is stored under the constant's name.
 */
public enum ExtraKey {
    MAIN_ACTIVITY_LAUNCH_STATE,
    PASSWORD_ACTIVITY_LAUNCH_STATE,
    PACKAGENAME_PASSWORD_CALLED_FOR,
    USER_PIN_INT,
    PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION,
    IS_CODE_VISIBLE_ON_FIRST_START,
    PACKAGENAME_UNLOCKED,
    LOCK_SCREEN_ON_BOOT,
    PERMISSION_WATCHED,
    RULES_ACTIVITY_LAUNCH_STATE
}
