/*
 * Holds one static Companion instance that has no members of its own.
 */
package app.lock.password;

public final class PasswordCompanionHolder {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
