/*
 * Because the source travels by name, the constant names are part of the extra's format.
 */
package app.constants;

/**
 * How the rules screen was opened; passed by name as an intent extra.
 */
public enum LaunchSource {
    DEFAULT,
    FROM_ONBOARDING,
    LOCKED,
    UNLOCKED
}
