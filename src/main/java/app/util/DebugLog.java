/*
 * Times debug output through Timber, keyed by LogTag.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Debug log of the app's start-up and screen steps, each line with the milliseconds since the
 * tag's checkpoint (the tag's first line, or the time a screen set it anew).
 */
public final class DebugLog {
    /**
     * Public so that a screen can put a new start time for its tag; log only adds a missing entry
     * and never moves one.
     */
    public static final Map<LogTag, Long> checkpoints = new HashMap<>();

    private DebugLog() {
    }

    public static void log(LogTag tag, String message) {
        long now = System.currentTimeMillis();
        Long checkpoint = checkpoints.get(tag);
        if (checkpoint == null) {
            checkpoints.put(tag, now);
            checkpoint = now;
        }
        // Example: checkpoint 1000 and now 1250 log "message (+250 ms)" under the tag's name.
        Timber.tag(tag.name()).d("%s (+%d ms)", message, now - checkpoint);
    }
}
