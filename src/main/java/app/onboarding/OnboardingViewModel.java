/*
 * Base class of empty click methods for onboarding bindings. A layout may bind any of the six
 * clicks, and those a screen does not override simply do nothing.
 */
package app.onboarding;

import android.view.View;

/**
 * Click handler of the onboarding screens' bindings; a screen overrides the clicks it has.
 */
public class OnboardingViewModel {
    public void onPrimaryClick(View view) {
    }

    public void onSecondaryClick(View view) {
    }

    public void onTertiaryClick(View view) {
    }

    public void onBackClick(View view) {
    }

    public void onPageClick(View view) {
    }

    public void onSkipClick(View view) {
    }
}
