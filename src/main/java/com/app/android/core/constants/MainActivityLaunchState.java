/*
 * PasswordActivity sends UNLOCKED when it hands control back to the main screen.
 */
package com.app.android.core.constants;

/**
 * How the main screen was opened; passed by name as an intent extra. UNLOCKED: the code was just
 * entered, so the main screen does not ask for it again.
 */
public enum MainActivityLaunchState {
    DEFAULT,
    UNLOCKED
}
