/*
 * Base class for tutorial extensions, which reach the shared context, password view model and PIN
 * digits through a TutorialViewManager. That manager assigns itself in attachExtension. Subclasses
 * override the empty show, hide, setup and setEnabled hooks.
 */
package app.onboarding.tutorial;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lock.password.PasswordViewModel;

import java.util.List;

public class TutorialExtension {

    public TutorialViewManager tutorialViewManager;
    public StepNavigator stepNavigator = new StepNavigator();

    public final Context getContext() {
        return tutorialViewManager.context;
    }

    public final PasswordViewModel getPasswordViewModel() {
        return tutorialViewManager.passwordViewModel;
    }

    public final TutorialViewManager getTutorialViewManager() {
        return tutorialViewManager;
    }

    public final List<Integer> getDigits() {
        return tutorialViewManager.getDigitList();
    }

    public final void setDigits(@NonNull List<Integer> value) {
        // Writes straight into the view model's pinDigits, which is the same field getDigits reads
        // back.
        tutorialViewManager.passwordViewModel.pinDigits = value;
    }

    public void setEnabled(boolean enabled) {}

    public void show() {};

    public void hide() {};

    public void setup() {};

    /**
     * setup runs from the constructor, before tutorialViewManager is assigned, so an override must
     * not use the getters there.
     */
    public TutorialExtension() { setup(); }
}
