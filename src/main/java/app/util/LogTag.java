/*
 * Names the log sources, one constant per screen or controller that writes debug lines.
 */
package app.util;

/**
 * Where a debug log line comes from.
 */
public enum LogTag {
    START,
    APPLICATION_CONTROLLER,
    MAIN_ACTIVITY,
    BOOT_FRAGMENT,
    HOME_FRAGMENT,
    ONBOARDING_PASSWORD_FRAGMENT,
    ONBOARDING_WELCOME_FRAGMENT
}
