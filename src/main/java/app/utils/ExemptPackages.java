/*
 * Holds a fixed set of package names that the lock leaves alone; the set is read-only, so callers
 * can test membership but adding to it throws.
 */
package app.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages that may come to the front while the screen lock is on without bringing the lock back:
 * the system UI and the phone, so that calls and emergency calls still work.
 */
public final class ExemptPackages {
    public static final Set<String> packages = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.android.systemui",
            "com.android.phone",
            "com.android.dialer",
            "com.android.server.telecom")));

    private ExemptPackages() {
    }
}
