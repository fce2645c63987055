/*
 * Result of IntentLearner.getState: one, several or no intents still valid.
 */
package app.learner.coroutines;

public enum IntentState {
    NOT_FOUND,
    FOUND,
    INCONSISTENT;

    private IntentState() {
    }
}
