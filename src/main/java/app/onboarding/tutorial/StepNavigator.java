/*
 * Keeps a current step within a list by holding the step itself, not its index. Each move looks up
 * the step's position with indexOf and replaces it with a neighbour, so moveToFirst must run
 * before the other moves give meaningful results. Moving past either end throws a checked
 * Exception that the methods do not declare.
 */
package app.onboarding.tutorial;

import java.util.List;

public final class StepNavigator {
    public List<?> listOfSteps;
    public Object currentStep;

    public final Object getCurrentStep() {
        return this.currentStep;
    }

    /**
     * Uses equals, so with duplicate steps the first match wins. Returns -1 when currentStep is
     * not in the list, for example before moveToFirst has run.
     */
    public final int getCurrentIndex() {
        return this.listOfSteps.indexOf(this.currentStep);
    }

    public final void moveToFirst() {
        // Throws IndexOutOfBoundsException on an empty list.
        this.currentStep = this.listOfSteps.get(0);
    }

    public final void moveToNext() {
        int nextPosition = this.getCurrentIndex() + 1;
        // With three steps at index 2, nextPosition is 3 and the move is refused. A step missing
        // from the list gives -1 + 1 = 0, so the move jumps to the first step.
        if (nextPosition >= this.listOfSteps.size()) throw sneakyThrow(new Exception("You should never enquire the next position of the final step, investigate."));

        this.currentStep = this.listOfSteps.get(nextPosition);
    }

    public final void moveToPrevious() {
        int previousPosition = this.getCurrentIndex() - 1;
        // A step missing from the list gives -1 - 1 = -2 and is refused, just like the first step.
        if (previousPosition < 0) throw sneakyThrow(new Exception("You should never enquire the previous position of the first step, investigate."));
        this.currentStep = this.listOfSteps.get(previousPosition);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
