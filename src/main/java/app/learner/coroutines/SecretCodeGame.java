/*
 * Runs code entry: each enterButton call brings a pressed button and a list of DigitItem, one per
 * intent position. The IntentLearner drops every position whose digit color does not mean the
 * button's action. When one position is left, its digit fills the next empty slot of enteredCode
 * and the learner restarts. getCodeCheckResult gives VALID or INVALID once every slot is filled,
 * INCONSISTENT when no position fits, and NOT_FOUND otherwise. A press is recorded only under
 * NOT_FOUND.
 */
package app.learner.coroutines;

import app.ui.diff.ButtonItem;
import app.ui.diff.DigitItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class SecretCodeGame {

    public final int intentCount;
    /**
     * Keyed by button id with each button's color as value; its iteration order decides which
     * button gets which action id.
     */
    public final Map<Integer, Integer> buttonIdToColorMapping;
    public final List<Integer> secretCode;
    /**
     * One slot per secret digit, null until a digit is identified; slots fill from the first
     * onward.
     */
    public List<Integer> enteredCode;
    public final List<Integer> meaningIds;
    public final List<Integer> actionIds;
    public final IntentLearner intentLearner;
    public List<ButtonItem> enteredButtons;
    public List<List<DigitItem>> enteredDigits;
    public List<? extends List<DigitItem>> candidateMappings;
    public final Map<Integer, Integer> buttonToActionMapping;
    public final Map<Integer, Integer> actionToMeaningMapping;
    public final Map<Integer, Integer> meaningToActionMapping;
    public final Map<Integer, Integer> actionToButtonMapping;

    /**
     * Builds a game with the same settings and replays every recorded press in order, which
     * rebuilds the flags and the entered code, since enterButton depends only on game state and
     * its arguments. The digit lists are passed on as they are, so both games refer to the same
     * list objects.
     */
    public final SecretCodeGame copyGame() {
        SecretCodeGame gameCopy = new SecretCodeGame(
            this.intentCount, this.buttonIdToColorMapping, this.secretCode
        );
        Iterable pairs = CollectionsKt.zip(this.enteredButtons, this.enteredDigits);
        Iterator pairIterator = pairs.iterator();

        while(pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();

            Object button = pair.getFirst();
            Object digits = pair.getSecond();
            gameCopy.enterButton((ButtonItem)button, (List)digits);
        }

        return gameCopy;
    }

    public final void reset() {
        this.intentLearner.reset();

        int codeLength = this.secretCode.size();
        ArrayList<Integer> emptyCode = new ArrayList<>(codeLength);

        for(int i = 0; i < codeLength; ++i) {
            emptyCode.add(null);
        }

        this.enteredCode = emptyCode;
        this.enteredButtons.clear();
        this.enteredDigits.clear();
    }

    public final void enterButton(ButtonItem buttonItem, List<DigitItem> digitList) {
        if (buttonItem == null) {
            Intrinsics.checkNotNullParameter(null, "buttonItem");
            throw null;
        } else if (digitList == null) {
            {
                Intrinsics.checkNotNullParameter(null, "digitList");
                throw null;
            }
        } else {
            // Presses are ignored once the code is complete or the learner is inconsistent, so
            // enteredButtons holds only presses that took part in learning.
            if (this.getCodeCheckResult() == CodeCheckResult.NOT_FOUND) {
                this.enteredButtons.add(buttonItem);
                this.enteredDigits.add(digitList);
                // A button id missing from the mapping makes getValue throw
                // NoSuchElementException.
                int newActionId = ((Number) MapsKt.getValue(this.buttonToActionMapping, Integer.valueOf(buttonItem.id))).intValue();
                ArrayList<Integer> newMeaningsRow = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(digitList, 10));
                for (DigitItem digitItem : digitList) {
                    // actionToButtonMapping maps a color to its meaning index, so with colors 100,
                    // 200, 300 for the three buttons in order, a digit colored 200 becomes meaning
                    // 2.
                    newMeaningsRow.add(Integer.valueOf(((Number) MapsKt.getValue(this.actionToButtonMapping, Integer.valueOf(digitItem.color))).intValue()));
                }

                // record the new row and keep only the intents whose meaning matches the latest action
                IntentLearner learner = this.intentLearner;
                learner.actionList.add(Integer.valueOf(newActionId));
                learner.actionMeaningHistory.add(newMeaningsRow);
                // With the identity mapping this equals newActionId, so a button mapped to action
                // 2 keeps only the positions whose digit has meaning 2.
                Integer lastMeaning = learner.actionToMeaningMapping.get(CollectionsKt.last(learner.actionList));
                Iterable lastRow = CollectionsKt.last(learner.actionMeaningHistory);
                ArrayList<Boolean> matches = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lastRow, 10));
                for (Object meaning : lastRow) {
                    int meaningId = ((Number) meaning).intValue();
                    matches.add(Boolean.valueOf(lastMeaning != null && meaningId == lastMeaning.intValue()));
                }
                Iterator<Boolean> stateIterator = learner.validStates.iterator();
                Iterator<Boolean> matchIterator = matches.iterator();
                // Zipping stops at the shorter list, so a digitList shorter than validStates also
                // drops the trailing flags.
                int size = Math.min(CollectionsKt.collectionSizeOrDefault(learner.validStates, 10), CollectionsKt.collectionSizeOrDefault(matches, 10));
                ArrayList<Boolean> newValidStates = new ArrayList<>(size);
                while (stateIterator.hasNext() && matchIterator.hasNext()) {
                    Boolean state = stateIterator.next();
                    boolean match = matchIterator.next();
                    newValidStates.add(Boolean.valueOf(state.booleanValue() && match));
                }
                learner.validStates = newValidStates;

                if (this.intentLearner.getState() == IntentState.FOUND) {
                    IntentLearner identifiedLearner = this.intentLearner;
                    if (identifiedLearner.getState() != IntentState.FOUND) {
                        throw sneakyThrow(new Exception("This function should only be called if isUserIntentIdentified() == LearnerAlgoState.FOUND"));
                    }
                    // The index of the single true flag picks the digit from this press's list,
                    // and it lies within digitList because the flags were just cut to its length.
                    DigitItem identifiedDigit = digitList.get(identifiedLearner.validStates.indexOf(true));
                    // An empty slot exists because the code was incomplete when this press was
                    // accepted.
                    int emptyIndex = this.enteredCode.indexOf(null);
                    this.enteredCode.set(emptyIndex, identifiedDigit.digit);
                    this.intentLearner.reset();
                }
            }

        }
    }

    public final CodeCheckResult getCodeCheckResult() {
        // Completeness is checked first, so a full code gives VALID or INVALID whatever the
        // learner says; a secret [4, 7] against entered [4, 7] is VALID, against [7, 4] INVALID.
        return this.isCodeComplete() ? (Intrinsics.areEqual(this.enteredCode, this.secretCode) ? CodeCheckResult.VALID : CodeCheckResult.INVALID) : (this.intentLearner.getState() == IntentState.INCONSISTENT ? CodeCheckResult.INCONSISTENT : CodeCheckResult.NOT_FOUND);
    }

    public final int getEnteredCount() {
        return this.enteredButtons.size();
    }

    public final List<Integer> getEnteredCode() throws Exception {
        if (!this.isCodeComplete()) {
            throw new Exception("Code not fully entered, you should never call this function where you called it. Investigate.");
        } else {
            return CollectionsKt.toList(CollectionsKt.filterNotNull(this.enteredCode));
        }
    }

    public final boolean isCodeComplete() {
        return CollectionsKt.filterNotNull(this.enteredCode).size() == this.secretCode.size();
    }

    public SecretCodeGame(
            int intentCount, Map<Integer, Integer> buttonIdToColorMapping, List<Integer> secretCode) {
        if (buttonIdToColorMapping == null) {
            Intrinsics.checkNotNullParameter(null, "buttonIdToColorMapping");
            throw null;
        }
        if (secretCode == null) {
            Intrinsics.checkNotNullParameter(null, "secretCode");
            throw null;
        }

        this.intentCount = intentCount;
        this.buttonIdToColorMapping = buttonIdToColorMapping;
        this.secretCode = secretCode;

        int nullCount = this.secretCode.size();
        List enteredCode = new ArrayList(nullCount);
        int index = 0;

        while(index < nullCount) {
            ++index;
            enteredCode.add(null);
        }

        this.enteredCode = enteredCode;
        // Both lists run from 1 to the number of buttons, so with 3 buttons each is [1, 2, 3].
        this.meaningIds = CollectionsKt.toList(new IntRange(1, this.buttonIdToColorMapping.size()));
        this.actionIds = CollectionsKt.toList(new IntRange(1, this.buttonIdToColorMapping.size()));
        this.enteredButtons = new ArrayList();
        this.enteredDigits = new ArrayList();
        this.candidateMappings = CollectionsKt.emptyList();
        // Action ids follow the mapping's iteration order: button ids 7, 8, 9 in that order become
        // actions 1, 2, 3.
        this.buttonToActionMapping = MapsKt
                .toMap(CollectionsKt.zip(this.buttonIdToColorMapping.keySet(), this.actionIds));
        this.actionToMeaningMapping = MapsKt.toMap(
            CollectionsKt.zip(this.actionIds, this.meaningIds));
        this.meaningToActionMapping = MapsKt.toMap(
                CollectionsKt.zip(
                        this.meaningIds, this.buttonIdToColorMapping.values()));
        // inverse of meaningToActionMapping
        Iterable entries = this.meaningToActionMapping.entrySet();
        int capacity = MapsKt
                .mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        int initialCapacity = capacity;
        if (capacity < 16) {
            initialCapacity = 16;
        }

        LinkedHashMap destination = new LinkedHashMap(initialCapacity);
        Iterator entryIterator = entries.iterator();

        Object o;
        Map.Entry entry;

        while(entryIterator.hasNext()) {
            o = entryIterator.next();
            entry = (Map.Entry)o;
            int key = (Integer)entry.getKey();
            int value = (Integer)entry.getValue();
            Integer newKey = value;

            // Two buttons sharing a color leave one entry, the later meaning overwriting the
            // earlier.
            destination.put(newKey, key);
        }

        this.actionToButtonMapping = destination;
        // IntentLearner checks 9 intents and 3 meanings itself, so a mapping of another size
        // throws there, before the check below.
        this.intentLearner = new IntentLearner(
                this.intentCount, this.meaningIds, this.actionIds, this.actionToMeaningMapping);
        // This also requires exactly 3 buttons and a 2-digit secret; failing input throws an
        // undeclared checked exception.
        boolean buttonToColorCondition = this.intentCount == 9 && this.buttonIdToColorMapping.size() == 3 && this.secretCode.size() == 2;
        if (!buttonToColorCondition) {
            String message = "This is optimized for 9 intents, 3 meaning and a 2 digit code, to redo if something else is needed";
            throw sneakyThrow(new Exception(message));
        } else {
            this.reset();

        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
