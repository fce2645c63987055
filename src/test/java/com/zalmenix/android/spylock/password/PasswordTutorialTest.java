/*
 * Drives the password screen's onboarding tutorial under Robolectric, reaching it the way a user
 * does: the training screen is launched, its help button pressed, and whatever activity that
 * starts is built as the tutorial. Every helper that acts idles the main looper afterwards, so
 * posted UI work and stage changes land before the next assertion. step reads the current stage
 * straight from the view model's step navigator, and forward uses that stage's name to choose
 * between the Next button and the button the tutorial points at. The first test walks every
 * TutorialStage in declaration order, stepping back at chosen stages; the second makes a
 * deliberate wrong entry at the last click step.
 */
package com.zalmenix.android.spylock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.lock.password.PasscodeManager;
import app.lock.password.PasswordViewModel;
import app.onboarding.tutorial.TutorialStage;
import app.ui.diff.ButtonItem;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import com.zalmenix.android.spylock.R;

@RunWith(RobolectricTestRunner.class)
public class PasswordTutorialTest {
    /**
     * The Robolectric application that records started activities; the tests launch training
     * through it and read the started intents from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static PasswordActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; idling
        // afterwards runs anything those callbacks posted before the activity is handed back.
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(android.view.View view) {
        // performClick fires the listener even on a hidden view, so checking isShown first makes a
        // hidden button fail the test instead of being pressed silently.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object step(PasswordActivity activity) {
        // Returned as Object so callers can compare it with assertEquals against a TutorialStage
        // or cast it to read its name.
        return activity.passwordViewModel.tutorialViewManager.tutorialExtension.stepNavigator.currentStep;
    }

    /** Presses the button the tutorial points at. */
    private static void pressTarget(PasswordActivity activity) {
        PasswordViewModel vm = activity.passwordViewModel;
        // The pair's second element is the button index to press; the digit index in the first
        // element is not needed here.
        PasswordActivityTest.press(activity, vm.findDigitIndexToEnterAndButtonIndexToPress().getSecond());
    }

    /** The onboarding tutorial as the training screen's train button opens it. */
    private PasswordActivity onboardingTutorial() {
        PasscodeManager.Companion.launchTrainPassword(app);
        // Each getNextStartedActivity call takes one recorded start off the queue, so this call
        // picks up the training screen and the later one the tutorial it opens.
        PasswordActivity train = start(shadowOf(app).getNextStartedActivity());
        click(train.binding.trainHelpButton);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Next on a step that explains, the pointed-at button on a step that waits for a click. */
    private static void forward(PasswordActivity tutorial) {
        // Relies on the enum's naming: stages whose names start with AWAITING wait for a button
        // press, every other stage moves on with Next.
        if (((TutorialStage) step(tutorial)).name().startsWith("AWAITING")) {
            pressTarget(tutorial);
        } else {
            click(tutorial.binding.tutorialNextButton);
        }
    }

    @Test
    public void theOnboardingTutorialStepsForwardAndBackAndEndsBySettingACode() {
        PasswordActivity tutorial = onboardingTutorial();
        PasswordViewModel vm = tutorial.passwordViewModel;
        assertEquals(TutorialStage.START_STAGE_ONE, step(tutorial));
        click(tutorial.binding.tutorialNextButton);
        assertEquals(TutorialStage.SHOW_CARD_CODE, step(tutorial));
        click(tutorial.binding.tutorialPreviousButton);
        assertEquals(TutorialStage.START_STAGE_ONE, step(tutorial));
        // The list reference is kept, not copied, so the stage-two comparison only holds if this
        // list is left unchanged when stage two's digits arrive.
        List<Integer> stageOneDigits = vm.pinDigits;
        TutorialStage[] steps = TutorialStage.values();
        // Starting at 1 makes steps[i - 1] the current stage and steps[i] the one expected next,
        // so the test depends on the enum's declaration order matching the tutorial's order; for
        // example i = 1 expects START_STAGE_ONE to lead to SHOW_CARD_CODE.
        for (int i = 1; i < steps.length; i++) {
            if (steps[i - 1] == TutorialStage.AWAITING_BUTTON_CLICK_1) {
                // Next on a click step plays the click with the hand, then lets the button be pressed.
                click(tutorial.binding.tutorialNextButton);
                assertEquals(steps[i - 1], step(tutorial));
                assertTrue(tutorial.binding.passwordCanvas.getAnyFingerClickActive());
                // Moves the looper clock 800 ms so delayed work posted by the hand's click play
                // runs before clickability is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                assertTrue(vm.currentButtonItems.get(vm.findDigitIndexToEnterAndButtonIndexToPress().getSecond()).clickable);
            }
            forward(tutorial);
            assertEquals(steps[i], step(tutorial));
            if (steps[i] == TutorialStage.EXPLAIN_TWO_DIGIT_PER_CLICK) {
                // Back takes the click back.
                click(tutorial.binding.tutorialPreviousButton);
                assertEquals(TutorialStage.AWAITING_BUTTON_CLICK_1, step(tutorial));
                // A zero entered count shows Back undid the digit entry itself, not just the
                // stage.
                assertEquals(0, vm.learner.getEnteredCount());
                // Moves forward again so the next loop round starts from
                // EXPLAIN_TWO_DIGIT_PER_CLICK, as its steps[i - 1] expects.
                forward(tutorial);
            } else if (steps[i] == TutorialStage.START_STAGE_TWO) {
                // Stage two has its own digits; back returns to stage one's, next to stage two's again.
                List<Integer> stageTwoDigits = vm.pinDigits;
                assertNotEquals(stageOneDigits, stageTwoDigits);
                click(tutorial.binding.tutorialPreviousButton);
                assertEquals(stageOneDigits, vm.pinDigits);
                click(tutorial.binding.tutorialNextButton);
                assertEquals(stageTwoDigits, vm.pinDigits);
            } else if (steps[i] == TutorialStage.END_STAGE_ONE) {
                // The card names the code just entered; the code line leaves the code to the digit cards.
                String code = vm.pinDigits.stream().map(String::valueOf).collect(Collectors.joining());
                assertTrue(vm.tutorialViewManager.cardText.getValue().contains(code));
                assertFalse(((TextView) tutorial.findViewById(R.id.tutorial_code_text)).getText().toString().contains("[CODE]"));
            }
        }
        // After the loop the last stage is current; one more Next leaves the tutorial and starts
        // the password screen in SET_NEW_PASSWORD state.
        click(tutorial.binding.tutorialNextButton);
        assertEquals("SET_NEW_PASSWORD", shadowOf(app).getNextStartedActivity().getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
    }

    @Test
    public void aWrongEntryInTrainingRestartsTheTutorial() {
        PasswordActivity tutorial = onboardingTutorial();
        PasswordViewModel vm = tutorial.passwordViewModel;
        // Precondition: forward must reach AWAITING_BUTTON_CLICK_4, otherwise this loop does not
        // end.
        while (step(tutorial) != TutorialStage.AWAITING_BUTTON_CLICK_4) {
            forward(tutorial);
        }
        // The last click names another digit that is still possible, so the code comes out wrong.
        int target = vm.findDigitItemToEnter().digit - 1;
        List<Boolean> possible = vm.learner.intentLearner.validStates;
        // Picks a still-possible index other than the target: with validStates [false, true,
        // false, true] and target 1, the first true is the target, so wrong becomes 3. It needs at
        // least two true entries, or wrong equals the target.
        int wrong = possible.indexOf(true) == target ? possible.lastIndexOf(true) : possible.indexOf(true);
        // The wrong digit is entered by colour: the first button whose colour matches that digit
        // card's colour is pressed.
        int colour = vm.currentDigitItems.get(wrong).color;
        for (ButtonItem button : vm.currentButtonItems) {
            if (button.color == colour) {
                PasswordActivityTest.press(tutorial, vm.currentButtonItems.indexOf(button));
                break;
            }
        }
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // OR-ing over every log line means any single matching analytics line is enough.
            reported |= item.msg.contains("password_entry") && item.msg.contains("code_status=invalid")
                    && item.msg.contains("launch_state=tutorial_password_onboarding");
        }
        assertTrue(reported);
        // A wrong entry sends the tutorial back to its first stage with no digits entered, and the
        // activity stays open.
        assertEquals(TutorialStage.START_STAGE_ONE, step(tutorial));
        assertEquals(0, vm.learner.getEnteredCount());
        assertFalse(tutorial.isFinishing());
    }
}
