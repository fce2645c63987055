package app.util;

import timber.log.Timber;

/**
 * Debug log of the app's start-up and screen steps.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(LogTag tag, String message) {
        Timber.tag(tag.name()).d(message);
    }
}
