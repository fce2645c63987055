/*
 * Drives the password tutorial screen by publishing texts and visibility flags through
 * MutableLiveData holders that a view observes, and by steering a PasswordViewModel that must be
 * assigned before restart, updateUi and most other methods run. Four pending flags gate which
 * hints updateUi computes: restart leaves all four set, while resetAndUpdate clears them all.
 * updateUi fills currentDigits, pendingPairs and remainingDigits from the view model, raises
 * refreshRequested, and rebuilds the instruction text from a resource template when
 * instructionResId is set. attachExtension links a TutorialExtension in both directions.
 * simulateDigitClick shows one step's hints for 800 ms before clearing them.
 */
package app.onboarding.tutorial;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.StringResolver;
import app.learner.coroutines.SecretCodeGame;
import app.lock.password.PasscodeManager;
import app.lock.password.PasswordViewModel;
import app.ui.diff.ButtonItem;
import app.ui.diff.CodeAdapter;
import app.ui.diff.CodeItem;
import app.ui.diff.CodeStatus;
import app.ui.diff.DigitItem;
import app.util.DimensionUtils;

import com.zalmenix.android.spylock.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class TutorialViewManager {

    /**
     * While a flag is true, updateUi skips the matching step: first gates currentDigits, second
     * gates pendingPairs, third gates remainingDigits, and fourth gates the button highlight.
     */
    public boolean firstClickPending;
    public boolean secondClickPending;
    public boolean thirdClickPending;
    public boolean fourthClickPending;
    public TutorialExtension tutorialExtension;
    /**
     * Holds the last card list that initialiseDigitCards gave to codeAdapter.
     */
    public List<CodeItem> digitCards;
    /**
     * Within this class only hideAllViews writes this field, and it sets it to null.
     */
    public Integer instructionResId;
    /**
     * Holds at most one pair from findDigitIndexToEnterAndButtonIndexToPress; an empty list means
     * no hint is shown.
     */
    public List<Pair<Integer, Integer>> pendingPairs;
    /**
     * Holds a one-element list with the index of the digit to enter, filled by updateUi.
     */
    public List<Integer> currentDigits;
    /**
     * Holds a one-element list with the digit to enter minus one; for example, digit 4 gives [3].
     */
    public List<Integer> remainingDigits;
    /**
     * Only simulateDigitClick appends to this list, one button index per call; restart leaves it
     * unchanged.
     */
    public List<Integer> selectedDigits;

    public final Context context;
    public final CodeAdapter codeAdapter;

    /**
     * Each view element has a text holder and a visibility holder. The visibilities carry View
     * constants and start INVISIBLE, while the texts start unset.
     */
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<Integer> titleVisibility;
    public final MutableLiveData<String> hintText;
    public final MutableLiveData<Integer> hintVisibility;
    public final MutableLiveData<String> codeText;
    public final MutableLiveData<Integer> codeVisibility;
    public final MutableLiveData<String> digitText;
    public final MutableLiveData<Integer> digitVisibility;
    public final MutableLiveData<String> cardText;
    public final MutableLiveData<Integer> cardVisibility;
    public final MutableLiveData<String> statusText;
    public final MutableLiveData<Integer> statusVisibility;
    public final MutableLiveData<Integer> pointerVisibility;
    public final MutableLiveData<String> instructionText;
    public final MutableLiveData<Integer> instructionVisibility;

    /**
     * The previous and next buttons each have a label and a visibility; buttonsVisible shows or
     * hides the pair as a whole.
     */
    public final MutableLiveData<String> previousButtonText;
    public final MutableLiveData<Integer> previousButtonVisibility;
    public final MutableLiveData<String> nextButtonText;
    public final MutableLiveData<Integer> nextButtonVisibility;

    /**
     * LiveData dispatches each setValue call even when the value has not changed, so setting
     * refreshRequested or resetRequested to true again still reaches observers.
     */
    public final MutableLiveData<Boolean> buttonsVisible;
    public final MutableLiveData<Boolean> refreshRequested;
    public final MutableLiveData<Boolean> resetRequested;
    public final MutableLiveData<Integer> progressVisibility;

    /**
     * Assigned from outside this class; attachExtension calls restart only once this field is
     * non-null.
     */
    public PasswordViewModel passwordViewModel;

    /**
     * True when the view model reports a default PIN; the three hint updates are skipped in that
     * case.
     */
    public final boolean isPasswordLocked() {
        return passwordViewModel.hasDefaultPin();
    }

    /**
     * Returns the view model's learner, which tracks entered buttons and digits.
     */
    public final SecretCodeGame getUpdateHistory() {
        return passwordViewModel.getLearner();
    }

    public final List<Integer> getDigitList() {
        return passwordViewModel.pinDigits;
    }

    public final MutableLiveData<Integer> getInstructionVisibility() {
        return instructionVisibility;
    }

    public final MutableLiveData<String> getInstructionText() {
        return instructionText;
    }

    public final MutableLiveData<Integer> getPointerVisibility() {
        return pointerVisibility;
    }

    public final MutableLiveData<Integer> getCardVisibility() {
        return cardVisibility;
    }

    public final MutableLiveData<String> getCardText() {
        return cardText;
    }

    public final MutableLiveData<Integer> getStatusVisibility() {
        return statusVisibility;
    }

    public final MutableLiveData<String> getStatusText() {
        return statusText;
    }

    public final MutableLiveData<Integer> getDigitVisibility() {
        return digitVisibility;
    }

    public final MutableLiveData<String> getDigitText() {
        return digitText;
    }

    public final MutableLiveData<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    public final MutableLiveData<Integer> getCodeVisibility() {
        return codeVisibility;
    }

    public final MutableLiveData<String> getCodeText() {
        return codeText;
    }

    public final MutableLiveData<Boolean> getButtonsVisible() {
        return buttonsVisible;
    }

    public final MutableLiveData<String> getNextButtonText() {
        return nextButtonText;
    }

    public final MutableLiveData<Integer> getNextButtonVisibility() {
        return nextButtonVisibility;
    }

    public final MutableLiveData<String> getHintText() {
        return hintText;
    }

    public final MutableLiveData<Integer> getHintVisibility() {
        return hintVisibility;
    }

    public final MutableLiveData<String> getPreviousButtonText() {
        return previousButtonText;
    }

    public final MutableLiveData<Integer> getPreviousButtonVisibility() {
        return previousButtonVisibility;
    }

    public final MutableLiveData<String> getTitleText() {
        return titleText;
    }

    public final MutableLiveData<Integer> getTitleVisibility() {
        return titleVisibility;
    }

    /**
     * INVISIBLE keeps each view's layout space; clearing instructionResId also stops updateUi from
     * rewriting the instruction.
     */
    public final void hideAllViews() {
        titleVisibility.setValue(View.INVISIBLE);
        codeVisibility.setValue(View.INVISIBLE);
        progressVisibility.setValue(View.INVISIBLE);
        digitVisibility.setValue(View.INVISIBLE);
        cardVisibility.setValue(View.INVISIBLE);
        statusVisibility.setValue(View.INVISIBLE);
        pointerVisibility.setValue(View.INVISIBLE);
        instructionVisibility.setValue(View.INVISIBLE);
        previousButtonVisibility.setValue(View.INVISIBLE);
        nextButtonVisibility.setValue(View.INVISIBLE);
        buttonsVisible.setValue(false);
        hintVisibility.setValue(View.INVISIBLE);
        instructionResId = null;
    }

    /**
     * Clearing all four flags before updateUi makes it compute every hint and highlight the button
     * to press.
     */
    public final void resetAndUpdate() {
        firstClickPending = false;
        secondClickPending = false;
        thirdClickPending = false;
        fourthClickPending = false;
        updateUi();
    }


    public final void setupButtons() {
        // Wraps StringResolver.resolve as a Function1 so resource IDs can be turned into text
        // inline; the cast to Number expects an Integer resource ID.
        final class ResourceStringLambda extends Lambda implements Function1 {
            @Override
            public Object invoke(Object resourceId) {
                return StringResolver.resolve(context, ((Number) resourceId).intValue());
            }

            public ResourceStringLambda() {
                super(1);
            }
        }
        Function1 getString = new ResourceStringLambda();

        // GONE frees the instruction's layout space, unlike the INVISIBLE that hideAllViews uses.
        instructionVisibility.setValue(View.GONE);
        ((MutableLiveData) previousButtonText).setValue(getString.invoke(Integer.valueOf(R.string.spylock_password_tutorial_previous_button_text_default)));
        previousButtonVisibility.setValue(View.VISIBLE);
        ((MutableLiveData) nextButtonText).setValue(getString.invoke(Integer.valueOf(R.string.spylock_password_tutorial_next_button_text_default)));
        nextButtonVisibility.setValue(View.VISIBLE);
        buttonsVisible.setValue(true);
    }

    /**
     * Sets the same labels and visibilities as setupButtons but leaves the instruction's
     * visibility unchanged.
     */
    public final void resetButtonLabels() {
        final class ResourceStringLambda extends Lambda implements Function1 {
            @Override
            public Object invoke(Object resourceId) {
                return StringResolver.resolve(context, ((Number) resourceId).intValue());
            }

            public ResourceStringLambda() {
                super(1);
            }
        }
        Function1 getString = new ResourceStringLambda();

        ((MutableLiveData) previousButtonText).setValue(getString.invoke(Integer.valueOf(R.string.spylock_password_tutorial_previous_button_text_default)));
        previousButtonVisibility.setValue(View.VISIBLE);
        ((MutableLiveData) nextButtonText).setValue(getString.invoke(Integer.valueOf(R.string.spylock_password_tutorial_next_button_text_default)));
        nextButtonVisibility.setValue(View.VISIBLE);
        buttonsVisible.setValue(true);
    }

    public final void setTutorialEnabled(boolean enabled) {
        // tutorialExtension is null until attachExtension runs, so calling this earlier throws
        // NullPointerException.
        tutorialExtension.setEnabled(enabled);
    }

    /**
     * Builds one visible FOUND card per PIN digit, in order, stores the list in digitCards and
     * hands the same list to codeAdapter; for example, digits [2, 7] give cards at indexes 0 and
     * 1.
     */
    public final void initialiseDigitCards() {
        titleText.setValue(StringResolver.resolve(context, R.string.spylock_password_title_text_tutorial_password));
        titleVisibility.setValue(View.VISIBLE);
        codeText.setValue(StringResolver.resolve(context, R.string.spylock_password_code_text_tutorial_password));
        codeVisibility.setValue(View.VISIBLE);

        Iterable digitList = getDigitList();

        boolean digitVisible = true;
        int position = 0;
        // pinDigits is a List, so the initial capacity is its size; the 10 applies only to
        // iterables that are not collections.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(digitList, 10));

        for (Object digitValue : digitList) {
            position = position + 1;
            // Guards against the int counter overflowing past Integer.MAX_VALUE items;
            // throwIndexOverflow always throws, and throw null only marks that path as ending.
            if ((position - 1 < 0)) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The index counts from 0 and equals the position before the increment.
            int index = position - 1;

            Integer digit = (Integer) digitValue;
            items.add(new CodeItem(index, digit, CodeStatus.FOUND, digitVisible, null, 16));
        }

        List newItems = (List) items;
        digitCards = newItems;
        codeAdapter.submitList(newItems);

        progressVisibility.setValue(View.VISIBLE);
    }

    /**
     * Order matters here. The flags are cleared, the view model's buttons are disabled and the
     * hint lists are emptied before resetRequested and refreshRequested fire, so observers redraw
     * with no hints. The views are then hidden, and all four flags are set true again so updateUi
     * computes nothing until each flag is cleared.
     */
    public final void restart() {
        firstClickPending = false;
        secondClickPending = false;
        thirdClickPending = false;
        fourthClickPending = false;
        passwordViewModel.disableButtons();
        currentDigits = CollectionsKt.emptyList();
        pendingPairs = CollectionsKt.emptyList();
        remainingDigits = CollectionsKt.emptyList();
        resetRequested.setValue(true);
        notifyRefresh();
        hideAllViews();
        // hideAllViews covers only this manager's holders, so the view model's title, subtitle and
        // controls are hidden separately while its digits stay visible.
        passwordViewModel.titleVisibility.setValue(View.INVISIBLE);
        passwordViewModel.subtitleVisibility.setValue(View.INVISIBLE);
        passwordViewModel.hideAllControls();
        passwordViewModel.digitsVisibility.setValue(View.VISIBLE);
        passwordViewModel.showGrids();
        // The card's bottom position is read as a float from a dimension resource.
        passwordViewModel.cardBottomPercent.setValue(DimensionUtils.getFloat(this.context, R.dimen.tutorial_card_bottom_position_percent));

        firstClickPending = true;
        secondClickPending = true;
        thirdClickPending = true;
        fourthClickPending = true;
    }

    public final void onTutorialPasswordFailure() {
        Timber.e("onFailureTutorialPassword called. Should never happen.");
        // Falls back to the view model's normal view through setupView.
        passwordViewModel.setupView();
    }

    // Replays all but the last recorded update on the learner
    public final void undoLastUpdate() {
        try {
            // Does nothing when no update has been entered yet.
            if (passwordViewModel.getLearner().getEnteredCount() > 0) {
                SecretCodeGame learner = passwordViewModel.getLearner();
                if (learner.getEnteredCount() == 0) {
                    throw new Exception("You should never call popLastUpdate if no update have been made so far");
                }
                // The entered rows are taken as a fresh list first, so subList(0,
                // keptCount) stays in range.
                if (learner.getEnteredCount() > learner.enteredDigits.size()) {
                    learner.enteredDigits = CollectionsKt.toList(learner.enteredDigits);
                }
                // For example, with 3 entered updates keptCount is 2, so the buttons and digit
                // lists at positions 0 and 1 are copied by toList before learner.reset() runs, and
                // then entered again in order.
                int keptCount = learner.getEnteredCount() - 1;
                List keptUpdates = CollectionsKt.toList((Iterable) learner.enteredButtons.subList(0, keptCount));
                List keptResults = CollectionsKt.toList((Iterable) learner.enteredDigits.subList(0, keptCount));
                learner.reset();
                // zip pairs each button with its digit list by position and stops at the shorter
                // list.
                for (Pair pair : (List<Pair>) CollectionsKt.zip(keptUpdates, keptResults)) {
                    learner.enterButton((ButtonItem) pair.getFirst(), (List) pair.getSecond());
                }
                // Rebuilds the view model's digit and code items from the replayed learner.
                passwordViewModel.updateDigitItems();
                passwordViewModel.updateCodeItems();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked Exception above, leaves the method unwrapped
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public final void notifyRefresh() {
        // Observers redraw from the current hint lists; the value set is always true.
        refreshRequested.setValue(true);
    }

    /**
     * Stores the view model's next pair of digit index and button index, unless a default PIN is
     * set or the code is complete; in those cases the previous value stays.
     */
    public final void updatePendingPairs() {
        if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
            pendingPairs = CollectionsKt.listOf(passwordViewModel.findDigitIndexToEnterAndButtonIndexToPress());
        }
    }

    /**
     * Stores the digit to enter minus one, so digit 5 gives [4]; it uses the same skip conditions
     * as updatePendingPairs.
     */
    public final void updateRemainingDigits() {
        if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
            remainingDigits = CollectionsKt.listOf(Integer.valueOf(passwordViewModel.findDigitItemToEnter().digit - 1));
        }
    }

    /**
     * Each cleared pending flag enables one hint step. All the steps run before notifyRefresh, so
     * observers redraw with the new lists.
     */
    public final void updateUi() {
        if (!fourthClickPending) {
            passwordViewModel.highlightButtonToPress();
        }

        List<Integer> indexesToEnter;
        if (!firstClickPending) {
            if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
                // Holds the index of the digit to enter, not its value.
                indexesToEnter = CollectionsKt.listOf(Integer.valueOf(this.passwordViewModel.findDigitIndexToEnter()));
                currentDigits = indexesToEnter;
            }
        }

        if (!secondClickPending) {
            updatePendingPairs();
        }

        if (!thirdClickPending) {
            updateRemainingDigits();
        }

        notifyRefresh();

        // The instruction is rebuilt only while instructionResId, the string resource of its
        // template, is set.
        if (this.instructionResId != null) {
            // Maps each password color resource to the string resource that names it, so the
            // digit's color can be written out in the text.
            Pair[] colorPairs = new Pair[3];
            Pair colorPair = new Pair(R.color.password_color_1, R.string.spylock_password_color_1_string);
            colorPairs[0] = colorPair;
            colorPair = new Pair(R.color.password_color_2, R.string.spylock_password_color_2_string);
            colorPairs[1] = colorPair;
            colorPair = new Pair(R.color.password_color_3, R.string.spylock_password_color_3_string);
            colorPairs[2] = colorPair;
            Map colorNames = MapsKt.mapOf(colorPairs);

            // PasscodeManager turns the PIN digits into a single number for the [CODE]
            // placeholder.
            final int code = PasscodeManager.Companion.digitsToPin(getDigitList());
            DigitItem digitItem = passwordViewModel.findDigitItemToEnter();
            int digitToFind = digitItem.digit;

            // MapsKt.getValue throws NoSuchElementException when the digit's color is not one of
            // the three keys.
            Integer colorNameRes = (Integer) MapsKt.getValue(colorNames, Integer.valueOf(digitItem.color));
            String colorText;
            if (colorNameRes != null) {
                int colorNameId = colorNameRes.intValue();
                String resolvedColor;
                // If resolve returns null, the color text becomes empty, so [COLOR] is removed
                // rather than shown as null.
                if ((resolvedColor = StringResolver.resolve(context, colorNameId)) != null) {
                    colorText = resolvedColor;
                } else {
                    colorText = "";
                }
            } else {
                colorText = "";
            }

            // Instruction template holding the [CODE], [DIGIT] and [COLOR] placeholders
            String template = "";
            String resolvedTemplate;
            if ((resolvedTemplate = StringResolver.resolve(context, instructionResId)) != null) {
                template = resolvedTemplate;
            }

            // The three placeholders are handled in this order, each from a value computed above:
            // the code, digit to find, color name.
            String instruction = StringsKt.replace(template, "[CODE]", String.valueOf(code), false);
            // For example, a template of "Enter [DIGIT]" with digit 3 becomes "Enter 3"; passing
            // false makes the match case-sensitive.
            instruction = StringsKt.replace(instruction, "[DIGIT]", String.valueOf(digitToFind), false);
            instruction = StringsKt.replace(instruction, "[COLOR]", colorText, false);

            // Visibility is set after the text, so the instruction appears already filled in.
            instructionText.setValue(instruction);
            instructionVisibility.setValue(View.VISIBLE);
        }
    }

    /**
     * Links the extension and this manager both ways so the extension's getters reach this
     * manager; restart runs only when the view model is already set.
     */
    public final void attachExtension(@NonNull TutorialExtension readyTutorialExtension) {
        tutorialExtension = readyTutorialExtension;
        // Replaces any manager the extension was linked to before.
        tutorialExtension.tutorialViewManager = this;

        if (passwordViewModel != null) {
            restart();
        }
    }

    /**
     * If the code is complete, nothing happens and the callback is never invoked. Otherwise the
     * call records the button index to press, fills the hint lists and refreshes; 800 ms later the
     * hints are emptied, the view refreshes again and the callback runs.
     */
    public final void simulateDigitClick(@NonNull final Function0<Unit> callbackAfterClickSimulatedFinished) {
        if (!passwordViewModel.getLearner().isCodeComplete()) {
            // The pair's second element is the index of the button to press.
            final int selectedIndex = ((Number) passwordViewModel.findDigitIndexToEnterAndButtonIndexToPress().getSecond()).intValue();
            // Both hint lists are filled here regardless of the pending flags.
            updateRemainingDigits();
            updatePendingPairs();

            selectedDigits.add(selectedIndex);
            notifyRefresh();

            (new Handler()).postDelayed(new Runnable() {
                public final void run() {
                    pendingPairs = CollectionsKt.emptyList();
                    remainingDigits = CollectionsKt.emptyList();
                    notifyRefresh();
                    callbackAfterClickSimulatedFinished.invoke();
                }
            }, 800L);

        }
    }

    /**
     * All four flags start true, so updateUi computes no hints until they are cleared;
     * passwordViewModel and tutorialExtension stay null until assigned.
     */
    public TutorialViewManager(@NonNull Context context, @NonNull CodeAdapter tutorialCodeAdapter) {
        this.firstClickPending = true;
        this.secondClickPending = true;
        this.thirdClickPending = true;
        this.fourthClickPending = true;


        this.context = context;
        this.codeAdapter = tutorialCodeAdapter;

        this.titleText = new MutableLiveData();
        this.titleVisibility = new MutableLiveData(View.INVISIBLE);
        this.hintText = new MutableLiveData();
        this.hintVisibility = new MutableLiveData(View.INVISIBLE);
        this.codeText = new MutableLiveData();
        this.codeVisibility = new MutableLiveData(View.INVISIBLE);
        this.digitText = new MutableLiveData();
        this.digitVisibility = new MutableLiveData(View.INVISIBLE);
        this.cardText = new MutableLiveData();
        this.cardVisibility = new MutableLiveData(View.INVISIBLE);
        this.statusText = new MutableLiveData();
        this.statusVisibility = new MutableLiveData(View.INVISIBLE);
        this.pointerVisibility = new MutableLiveData(View.INVISIBLE);
        this.instructionText = new MutableLiveData();
        this.instructionVisibility = new MutableLiveData(View.INVISIBLE);

        this.previousButtonText = new MutableLiveData();
        this.previousButtonVisibility = new MutableLiveData(View.INVISIBLE);
        this.nextButtonText = new MutableLiveData();
        this.nextButtonVisibility = new MutableLiveData(View.INVISIBLE);

        this.buttonsVisible = new MutableLiveData(false);
        this.refreshRequested = new MutableLiveData(false);

        this.resetRequested = new MutableLiveData(false);
        this.progressVisibility = new MutableLiveData(View.INVISIBLE);

        // Empty lists rather than null, so observers can read them before any update.
        // selectedDigits is a mutable ArrayList because simulateDigitClick appends to it.
        this.pendingPairs = CollectionsKt.emptyList();
        this.currentDigits = CollectionsKt.emptyList();
        this.remainingDigits = CollectionsKt.emptyList();
        this.selectedDigits = new ArrayList<>();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable propagates as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
