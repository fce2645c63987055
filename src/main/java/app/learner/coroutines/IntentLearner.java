/*
 * Tracks which intent positions are still consistent with the user's actions, for SecretCodeGame.
 * validStates holds one flag per intent, and reset sets them all to true.
 * SecretCodeGame.enterButton appends to actionList and actionMeaningHistory and ANDs each new
 * match row into validStates. getState reads how many flags remain true. The constructor accepts
 * only 9 intents with 3 meanings.
 */
package app.learner.coroutines;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntentLearner {

    public final int intentCount;
    public final List<Integer> meaningList;
    /**
     * Maps an action id to the meaning it stands for; SecretCodeGame passes a map in which every
     * id maps to itself.
     */
    public final Map<Integer, Integer> actionToMeaningMapping;
    public List<Boolean> validStates;
    public List<Integer> actionList;
    /**
     * One row per accepted action, holding the meaning of every position as seen at that action.
     */
    public List<List<Integer>> actionMeaningHistory;

    public final IntentState getState() {
        int validCount = 0;
        Iterator<Boolean> iterator = this.validStates.iterator();

        while (iterator.hasNext()) {
            if (iterator.next().booleanValue() && ++validCount < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // With no true flag, no intent fits every action so far. Exactly one true flag names the
        // intent, e.g. [false, true, false, ...] gives FOUND. Two or more give NOT_FOUND until
        // later actions narrow them.
        if (validCount == 0) {
            return IntentState.INCONSISTENT;
        } else {
            return validCount == 1 ? IntentState.FOUND : IntentState.NOT_FOUND;
        }
    }

    // replaces every null item with one of the given meanings, in random order
    public final List<Integer> fillEmptyItems(
        List<Integer> items, List<Integer> meaningsToInsert
    ) throws Exception {
        int emptyCount = 0;
        Iterator<Integer> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null && ++emptyCount < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // The number of null slots must equal meaningsToInsert.size(), or a checked exception is
        // thrown before either list is touched.
        if (emptyCount != meaningsToInsert.size()) {
            throw new Exception("nEmptyItems should be equal to meaningToInsert.size");
        }
        // The caller's list is shuffled in place and emptied by remove(0), one meaning per null
        // slot in order. For example, items [1, null, 3, null] with meanings shuffled to [4, 2]
        // give [1, 4, 3, 2].
        Collections.shuffle(meaningsToInsert);
        ArrayList<Integer> filledItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Integer item : items) {
            filledItems.add(Integer.valueOf(item != null ? item.intValue() : meaningsToInsert.remove(0).intValue()));
        }
        return filledItems;
    }

    /**
     * Clears all recorded actions and rows along with the flags; SecretCodeGame calls this after
     * each identified digit.
     */
    public final void reset() {
        int count = this.intentCount;
        ArrayList<Boolean> states = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            states.add(Boolean.valueOf(true));
        }
        this.validStates = states;
        this.actionList.clear();
        this.actionMeaningHistory.clear();
    }

    public IntentLearner(
        int intentCount,
        List<Integer> meaningList,
        List<Integer> actionList,
        Map<Integer, Integer> actionToMeaningMapping
    ) {

        if (meaningList == null) {
            Intrinsics.checkNotNullParameter(null, "meaningList");
            throw null;
        } else if (actionList == null) {
            Intrinsics.checkNotNullParameter(null, "actionList");
            throw null;
        } else if (actionToMeaningMapping == null) {
            Intrinsics.checkNotNullParameter(null, "actionToMeaningMapping");
            throw null;
        } else {
            this.intentCount = intentCount;
            this.meaningList = meaningList;
            this.actionToMeaningMapping = actionToMeaningMapping;
            ArrayList<Boolean> states = new ArrayList<>(intentCount);
            for (int i = 0; i < intentCount; i++) {
                states.add(Boolean.valueOf(true));
            }
            this.validStates = states;
            this.actionList = (new ArrayList());
            this.actionMeaningHistory = (new ArrayList());
            // Other sizes make the constructor throw an undeclared checked exception through
            // sneakyThrow; valid sizes go through reset, which rebuilds the same all-true flags.
            if (this.intentCount == 9 && this.meaningList.size() == 3) {
                this.reset();
            } else {
                String message = "This is optimized for 9 intent and 3 meaning, to redo if something else is needed";
                throw sneakyThrow(new Exception(message));
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
