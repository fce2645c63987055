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

import e.e.a.e.x.u;

import i.q.q_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import n.m_2;
import kotlin.collections.CollectionsKt;

/**
 * Holds the tutorial screen state; the four ...Pending flags gate which parts updateUi recomputes,
 * and true means that part is skipped.
 */
public final class TutorialViewManager {

    /**
     * Each flag stays true until its click step is reached; restart and the constructor set all
     * four back to true.
     */
    public boolean firstClickPending;
    public boolean secondClickPending;
    public boolean thirdClickPending;
    public boolean fourthClickPending;
    public TutorialExtension tutorialExtension;
    public List<CodeItem> digitCards;
    public Integer selectedDigit;
    public List<n.g_2<Integer, Integer>> pendingPairs;
    public List<Integer> currentDigits;
    public List<Integer> remainingDigits;
    public List<Integer> selectedDigits;

    public final Context context;
    public final CodeAdapter codeAdapter;

    public final q_2<String> titleText;
    public final q_2<Integer> titleVisibility;
    public final q_2<String> hintText;
    public final q_2<Integer> hintVisibility;
    public final q_2<String> codeText;
    public final q_2<Integer> codeVisibility;
    public final q_2<String> digitText;
    public final q_2<Integer> digitVisibility;
    public final q_2<String> cardText;
    public final q_2<Integer> cardVisibility;
    public final q_2<String> statusText;
    public final q_2<Integer> statusVisibility;
    public final q_2<Integer> pointerVisibility;
    public final q_2<String> instructionText;
    public final q_2<Integer> instructionVisibility;

    public final q_2<String> previousButtonText;
    public final q_2<Integer> previousButtonVisibility;
    public final q_2<String> nextButtonText;
    public final q_2<Integer> nextButtonVisibility;

    public final q_2<Boolean> buttonsVisible;
    public final q_2<Boolean> refreshRequested;
    public final q_2<Boolean> resetRequested;
    public final q_2<Integer> progressVisibility;

    /**
     * Must be set before restart, updateUi or any getter reading it; attachExtension skips restart
     * while it is null.
     */
    public PasswordViewModel passwordViewModel;

    public final boolean isPasswordLocked() {
        return passwordViewModel.hasDefaultPin();
    }

    public final SecretCodeGame getUpdateHistory() {
        return passwordViewModel.getLearner();
    }

    public final List<Integer> getDigitList() {
        return passwordViewModel.pinDigits;
    }

    public final q_2<Integer> getInstructionVisibility() {
        return instructionVisibility;
    }

    public final q_2<String> getInstructionText() {
        return instructionText;
    }

    public final q_2<Integer> getPointerVisibility() {
        return pointerVisibility;
    }

    public final q_2<Integer> getCardVisibility() {
        return cardVisibility;
    }

    public final q_2<String> getCardText() {
        return cardText;
    }

    public final q_2<Integer> getStatusVisibility() {
        return statusVisibility;
    }

    public final q_2<String> getStatusText() {
        return statusText;
    }

    public final q_2<Integer> getDigitVisibility() {
        return digitVisibility;
    }

    public final q_2<String> getDigitText() {
        return digitText;
    }

    public final q_2<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    public final q_2<Integer> getCodeVisibility() {
        return codeVisibility;
    }

    public final q_2<String> getCodeText() {
        return codeText;
    }

    public final q_2<Boolean> getButtonsVisible() {
        return buttonsVisible;
    }

    public final q_2<String> getNextButtonText() {
        return nextButtonText;
    }

    public final q_2<Integer> getNextButtonVisibility() {
        return nextButtonVisibility;
    }

    public final q_2<String> getHintText() {
        return hintText;
    }

    public final q_2<Integer> getHintVisibility() {
        return hintVisibility;
    }

    public final q_2<String> getPreviousButtonText() {
        return previousButtonText;
    }

    public final q_2<Integer> getPreviousButtonVisibility() {
        return previousButtonVisibility;
    }

    public final q_2<String> getTitleText() {
        return titleText;
    }

    public final q_2<Integer> getTitleVisibility() {
        return titleVisibility;
    }

    /**
     * INVISIBLE keeps each view's layout space; clearing selectedDigit also stops updateUi from
     * rewriting the instruction.
     */
    public final void hideAllViews() {
        titleVisibility.b(View.INVISIBLE);
        codeVisibility.b(View.INVISIBLE);
        progressVisibility.b(View.INVISIBLE);
        digitVisibility.b(View.INVISIBLE);
        cardVisibility.b(View.INVISIBLE);
        statusVisibility.b(View.INVISIBLE);
        pointerVisibility.b(View.INVISIBLE);
        instructionVisibility.b(View.INVISIBLE);
        previousButtonVisibility.b(View.INVISIBLE);
        nextButtonVisibility.b(View.INVISIBLE);
        buttonsVisible.b(false);
        hintVisibility.b(View.INVISIBLE);
        selectedDigit = null;
    }

    /**
     * With every flag cleared, updateUi recomputes all hints and highlights the target button.
     */
    public final void resetAndUpdate() {
        firstClickPending = false;
        secondClickPending = false;
        thirdClickPending = false;
        fourthClickPending = false;
        updateUi();
    }


    /**
     * Same as resetButtonLabels, except the instruction is also removed with GONE so it frees its
     * space.
     */
    public final void setupButtons() {
        final class ResourceStringLambda extends n.r.c.j_2 implements n.r.b.l_2 {
            @Override
            public Object b(Object resourceId) {
                int resourceId2 = ((Number) resourceId).intValue();
                return StringResolver.resolve(context, resourceId2);
            }

            public ResourceStringLambda() {
                super(1);
            }
        }
        n.r.b.l_2 getString = new ResourceStringLambda();

        instructionVisibility.b(View.GONE);
        ((q_2) previousButtonText).b(getString.b(Integer.valueOf(R.string.spylock_password_tutorial_previous_button_text_default)));
        previousButtonVisibility.b(View.VISIBLE);
        ((q_2) nextButtonText).b(getString.b(Integer.valueOf(R.string.spylock_password_tutorial_next_button_text_default)));
        nextButtonVisibility.b(View.VISIBLE);
        buttonsVisible.b(true);
    }

    public final void resetButtonLabels() {
        final class ResourceStringLambda extends n.r.c.j_2 implements n.r.b.l_2 {
            @Override
            public Object b(Object resourceId) {
                int resourceId2 = ((Number) resourceId).intValue();
                return StringResolver.resolve(context, resourceId2);
            }

            public ResourceStringLambda() {
                super(1);
            }
        }
        n.r.b.l_2 getString = new ResourceStringLambda();

        ((q_2) previousButtonText).b(getString.b(Integer.valueOf(R.string.spylock_password_tutorial_previous_button_text_default)));
        previousButtonVisibility.b(View.VISIBLE);
        ((q_2) nextButtonText).b(getString.b(Integer.valueOf(R.string.spylock_password_tutorial_next_button_text_default)));
        nextButtonVisibility.b(View.VISIBLE);
        buttonsVisible.b(true);
    }

    public final void setTutorialEnabled(boolean enabled) {
        tutorialExtension.setEnabled(enabled);
    }

    public final void initialiseDigitCards() {
        titleText.b(StringResolver.resolve(context, R.string.spylock_password_title_text_tutorial_password));
        titleVisibility.b(View.VISIBLE);
        codeText.b(StringResolver.resolve(context, R.string.spylock_password_code_text_tutorial_password));
        codeVisibility.b(View.VISIBLE);

        // Every PIN digit becomes a visible card marked FOUND, indexed 0 to n-1 in list order; an
        // empty PIN gives no cards.
        Iterable digitList = getDigitList();

        boolean DIGIT_VISIBLE = true;
        int position = 0;
        Collection items = new ArrayList(u.a(digitList, 10));

        for (Object digitValue : digitList) {
            position = position + 1;
            if ((position - 1 < 0)) {
                u.e();
                throw null;
            }
            int index = position - 1;

            Integer digit = (Integer) digitValue;
            items.add(new CodeItem(index, (Integer) digit, CodeStatus.FOUND, DIGIT_VISIBLE, null, 16));
        }

        List newItems = (List) items;
        digitCards = newItems;
        codeAdapter.submitList(newItems);

        progressVisibility.b(View.VISIBLE);
    }

    /**
     * Flags are cleared first and set back to true at the end, so after a restart no hint is
     * recomputed until a step clears them again.
     */
    public final void restart() {
        firstClickPending = false;
        secondClickPending = false;
        thirdClickPending = false;
        fourthClickPending = false;
        passwordViewModel.disableButtons();
        // Hint lists are emptied before the refresh so the reset screen shows none.
        currentDigits = CollectionsKt.emptyList();
        pendingPairs = CollectionsKt.emptyList();
        remainingDigits = CollectionsKt.emptyList();
        resetRequested.b(true);
        notifyRefresh();
        hideAllViews();
        passwordViewModel.titleVisibility.b(View.INVISIBLE);
        passwordViewModel.subtitleVisibility.b(View.INVISIBLE);
        passwordViewModel.hideAllControls();
        passwordViewModel.digitsVisibility.b(View.VISIBLE);
        passwordViewModel.showSpinnerViews();
        passwordViewModel.cardBottomPercent.b(DimensionUtils.getFloat((Context) this.context, R.dimen.tutorial_card_bottom_position_percent));

        firstClickPending = true;
        secondClickPending = true;
        thirdClickPending = true;
        fourthClickPending = true;
    }

    /**
     * Only logs and redraws; the tutorial flow is not expected to reach this.
     */
    public final void onTutorialPasswordFailure() {
        Object[] args = new Object[0];
        s.a.a.d.b("onFailureTutorialPassword called. Should never happen.", args);
        passwordViewModel.setupView();
    }

    // Replays all but the last recorded update on the learner
    public final void undoLastUpdate() {
        try {
            if (passwordViewModel.getLearner().getEnteredCount() > 0) {
                SecretCodeGame learner = passwordViewModel.getLearner();
                if (learner.getEnteredCount() == 0) {
                    throw new Exception("You should never call popLastUpdate if no update have been made so far");
                }
                // The entered rows are taken as a fresh list first, so subList(0,
                // keptCount) stays in range.
                if (learner.getEnteredCount() > learner.enteredDigits.size()) {
                    learner.enteredDigits = n.o.h_2.b((Iterable) learner.enteredDigits);
                }
                int keptCount = learner.getEnteredCount() - 1;
                // The kept updates are taken out before reset(), which would otherwise change the
                // lists being read.
                List keptUpdates = n.o.h_2.b((Iterable) learner.enteredButtons.subList(0, keptCount));
                List keptResults = n.o.h_2.b((Iterable) learner.enteredDigits.subList(0, keptCount));
                learner.reset();
                for (n.g_2 pair : (List<n.g_2>) n.o.h_2.a((Iterable) keptUpdates, (Iterable) keptResults)) {
                    learner.enterButton((ButtonItem) pair.e, (List) pair.f);
                }
                passwordViewModel.updateDigitItems();
                passwordViewModel.updateCodeItems();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the learner escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void notifyRefresh() {
        refreshRequested.b(true);
    }

    /**
     * No-op while isPasswordLocked() is true or the code is complete, so the previous pendingPairs
     * stay shown.
     */
    public final void updatePendingPairs() {
        if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
            pendingPairs = u.c(passwordViewModel.findDigitIndexToEnterAndButtonIndexToPress());
        }
    }

    public final void updateRemainingDigits() {
        if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
            // Stores the target digit minus one; digit 4 is stored as 3.
            remainingDigits = u.c(Integer.valueOf(passwordViewModel.findDigitItemToEnter().digit - 1));
        }
    }

    public final void updateUi() {
        // The target button is highlighted only once the fourth click step is reached.
        if (!fourthClickPending) {
            passwordViewModel.highlightButtonToPress();
        }

        List<Integer> indexesToEnter;
        if (!firstClickPending) {
            if (!isPasswordLocked() && !getUpdateHistory().isCodeComplete()) {
                indexesToEnter = u.c(Integer.valueOf(this.passwordViewModel.findDigitIndexToEnter()));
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

        // The instruction is rebuilt only while selectedDigit is set; it is used as the string
        // resource id of the template.
        if (this.selectedDigit != null) {
            n.g_2[] colorPairs = new n.g_2[3];
            n.g_2 colorPair = new n.g_2(R.color.password_color_1, R.string.spylock_password_color_1_string);
            colorPairs[0] = colorPair;
            colorPair = new n.g_2(R.color.password_color_2, R.string.spylock_password_color_2_string);
            colorPairs[1] = colorPair;
            colorPair = new n.g_2(R.color.password_color_3, R.string.spylock_password_color_3_string);
            colorPairs[2] = colorPair;
            // Only these three colors have names; any other color of the digit gives an empty
            // [COLOR].
            Map colorNames = n.o.h_2.b((n.g_2[]) colorPairs);

            final int wantedCodeLength = PasscodeManager.Companion.digitsToPin(getDigitList());
            DigitItem digitItem = passwordViewModel.findDigitItemToEnter();
            int digitToFind = digitItem.digit;

            Integer colorNameRes = (Integer) n.o.h_2.a(colorNames, Integer.valueOf(digitItem.color));
            String colorText;
            if (colorNameRes != null) {
                int colorNameId = colorNameRes.intValue();
                String resolvedColor;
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
            if ((resolvedTemplate = StringResolver.resolve(context, selectedDigit)) != null) {
                template = resolvedTemplate;
            }

            // The three placeholders are handled in this order, each from a value computed above:
            // code length, digit to find, color name.
            String instruction = n.w.e_2.a(template, "[CODE]", String.valueOf(wantedCodeLength), false, 4);
            instruction = n.w.e_2.a(instruction, "[DIGIT]", String.valueOf(digitToFind), false, 4);
            instruction = n.w.e_2.a(instruction, "[COLOR]", colorText, false, 4);

            instructionText.b(instruction);
            instructionVisibility.b(View.VISIBLE);
        }
    }

    /**
     * The link goes both ways before restart, since the extension reaches this manager through it;
     * restart waits until passwordViewModel exists.
     */
    public final void attachExtension(@NonNull TutorialExtension readyTutorialExtension) {
        tutorialExtension = readyTutorialExtension;
        tutorialExtension.tutorialViewManager = this;

        if (passwordViewModel != null) {
            restart();
        }
    }

    /**
     * Does nothing once the code is complete, and then the callback never runs; otherwise it shows
     * the hints and after 800 ms clears them and runs the callback.
     */
    public final void simulateDigitClick(@NonNull final kotlin.jvm.functions.Function0<kotlin.Unit> callbackAfterClickSimulatedFinished) {
        if (!passwordViewModel.getLearner().isCodeComplete()) {
            final int selectedIndex = ((Number) passwordViewModel.findDigitIndexToEnterAndButtonIndexToPress().f).intValue();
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
     * Starts with all click flags pending, every view hidden and the hint lists empty;
     * passwordViewModel and tutorialExtension stay null until assigned.
     */
    public TutorialViewManager(@NonNull Context context, @NonNull CodeAdapter tutorialCodeAdapter) {
        this.firstClickPending = true;
        this.secondClickPending = true;
        this.thirdClickPending = true;
        this.fourthClickPending = true;


        this.context = context;
        this.codeAdapter = tutorialCodeAdapter;

        this.titleText = new q_2();
        this.titleVisibility = new q_2(View.INVISIBLE);
        this.hintText = new q_2();
        this.hintVisibility = new q_2(View.INVISIBLE);
        this.codeText = new q_2();
        this.codeVisibility = new q_2(View.INVISIBLE);
        this.digitText = new q_2();
        this.digitVisibility = new q_2(View.INVISIBLE);
        this.cardText = new q_2();
        this.cardVisibility = new q_2(View.INVISIBLE);
        this.statusText = new q_2();
        this.statusVisibility = new q_2(View.INVISIBLE);
        this.pointerVisibility = new q_2(View.INVISIBLE);
        this.instructionText = new q_2();
        this.instructionVisibility = new q_2(View.INVISIBLE);

        this.previousButtonText = new q_2();
        this.previousButtonVisibility = new q_2(View.INVISIBLE);
        this.nextButtonText = new q_2();
        this.nextButtonVisibility = new q_2(View.INVISIBLE);

        this.buttonsVisible = new q_2(false);
        this.refreshRequested = new q_2(false);

        this.resetRequested = new q_2(false);
        this.progressVisibility = new q_2(View.INVISIBLE);

        this.pendingPairs = CollectionsKt.emptyList();
        this.currentDigits = CollectionsKt.emptyList();
        this.remainingDigits = CollectionsKt.emptyList();
        this.selectedDigits = (List) (new ArrayList());
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
