/*
 * Outcome reported by SecretCodeGame.getCodeCheckResult for the code entered so far.
 */
package app.learner.coroutines;

public enum CodeCheckResult {
    NOT_FOUND,
    VALID,
    INVALID,
    INCONSISTENT;

    private CodeCheckResult() {
    }
}
