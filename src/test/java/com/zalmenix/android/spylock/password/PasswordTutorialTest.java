package com.zalmenix.android.spylock.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lock.password.PasscodeManager;
import app.lock.password.PasswordViewModel;
import app.onboarding.tutorial.TutorialStageCopy;
import app.ui.binding.ActionButtonBinding;
import app.ui.diff.ButtonAdapter;

@RunWith(RobolectricTestRunner.class)
public class PasswordTutorialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static PasswordActivity start(Intent intent) {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object step(PasswordActivity activity) {
        return activity.passwordViewModel.tutorialViewManager.tutorialExtension.stepNavigator.currentStep;
    }

    /** Presses the button the tutorial points at. */
    private static void pressTarget(PasswordActivity activity) {
        PasswordViewModel vm = activity.passwordViewModel;
        int position = vm.findDigitIndexToEnterAndButtonIndexToPress().f;
        RecyclerView buttons = activity.binding.spinnerIcon;
        ButtonAdapter.ViewHolder holder = (ButtonAdapter.ViewHolder) buttons.findViewHolderForAdapterPosition(position);
        click(((ActionButtonBinding) holder.binding).icon);
    }

    /** The onboarding tutorial as the training screen's train button opens it. */
    private PasswordActivity onboardingTutorial() {
        PasscodeManager.Companion.launchTrainPassword(app);
        PasswordActivity train = start(shadowOf(app).getNextStartedActivity());
        click(train.binding.trainButton);
        return start(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theOnboardingTutorialStepsForwardAndBackAndEndsBySettingACode() {
        PasswordActivity tutorial = onboardingTutorial();
        assertEquals(TutorialStageCopy.START_STAGE_ONE, step(tutorial));
        click(tutorial.binding.nextButton);
        assertEquals(TutorialStageCopy.SHOW_CARD_CODE, step(tutorial));
        click(tutorial.binding.previousButton);
        assertEquals(TutorialStageCopy.START_STAGE_ONE, step(tutorial));
        TutorialStageCopy[] steps = TutorialStageCopy.values();
        for (int i = 1; i < steps.length; i++) {
            if (steps[i - 1].name().startsWith("AWAITING")) {
                pressTarget(tutorial);
            } else {
                click(tutorial.binding.nextButton);
            }
            assertEquals(steps[i], step(tutorial));
        }
        click(tutorial.binding.nextButton);
        assertEquals("SET_NEW_PASSWORD", shadowOf(app).getNextStartedActivity().getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
    }
}
