/*
 * There is only one constant, so the password activity's request code is ordinal 0.
 */
package app.binding.constants;

/**
 * Request codes of the app's pending intents, by ordinal.
 */
public enum RequestCode {
    REQUEST_CODE_PASSWORD_ACTIVITY
}
