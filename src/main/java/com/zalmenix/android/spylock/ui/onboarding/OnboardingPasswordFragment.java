/*
 * Shows the onboarding step that asks the user to set a passcode, offering a tutorial path or a
 * direct path. The primary click marks the tutorial choice in shared preferences, logs analytics
 * and starts RulesActivity tagged as launched from onboarding. The secondary click logs and opens
 * passcode setup directly. onResume leaves the step: once a user PIN exists it logs success,
 * reports and clears the tutorial flag if set, and navigates to the recovery step, so that flag
 * carries state from the click across the other activity back to this fragment.
 */
package com.zalmenix.android.spylock.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.rules.RulesActivity;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.constants.ExtraKey;
import app.constants.LaunchSource;
import app.prefs.PrefKey;
import app.lock.password.PasscodeManager;
import app.onboarding.OnboardingViewModel;
import app.ui.binding.FragmentOnboardingPasswordBinding;
import app.util.DebugLog;
import app.util.LogTag;
import app.util.PreferenceStore;

public final class OnboardingPasswordFragment extends Fragment {
    public Activity fragmentActivity;
    public Context fragmentContext;
    /**
     * Inflated in onCreateView; the anonymous view model set on it receives the button clicks.
     */
    public FragmentOnboardingPasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log(LogTag.ONBOARDING_PASSWORD_FRAGMENT, "IN onCreateView");
        Activity activity = requireActivity();
        this.fragmentActivity = activity;
        this.fragmentContext = activity.getApplicationContext();
        Analytics.trackScreen(this.fragmentActivity, Analytics.Screen.OnBoardPwdFragment);
        binding = FragmentOnboardingPasswordBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Each override calls the base click handling first and then adds this fragment's actions,
        // reaching the application context via getFragmentContext.
        binding.setViewModel(new OnboardingViewModel() {
            @Override
            public void onPrimaryClick(View view) {
                super.onPrimaryClick(view);
                SharedPreferences.Editor editor = PreferenceStore
                        .getPreferences(OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this))
                        .edit();
                // apply writes asynchronously; onResume later reads this flag to decide whether
                // tutorial_complete is logged.
                editor.putBoolean(PrefKey.CLICKED_TO_SEE_ONBOARDING_TUTORIAL.name(), true).apply();
                Analytics.logEvent(OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this),
                        Analytics.Event.goto_set_code_tutorial);
                Context context = OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this);
                Analytics.logEvent(context, "tutorial_begin", new Bundle());
                Context rulesContext = OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this);
                // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the
                // application context, not from an activity.
                Intent intent = new Intent(rulesContext, RulesActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ExtraKey.RULES_ACTIVITY_LAUNCH_STATE.name(), LaunchSource.FROM_ONBOARDING.name());
                rulesContext.startActivity(intent);
            }

            @Override
            public void onSecondaryClick(View view) {
                super.onSecondaryClick(view);
                Analytics.logEvent(OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this),
                        Analytics.Event.direct_set_code_without_tutorial);
                // This path never sets the tutorial flag, so after a code is saved onResume logs
                // success_set_code without tutorial_complete.
                PasscodeManager.PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion,
                        OnboardingPasswordFragment.getFragmentContext(OnboardingPasswordFragment.this), null, 2);
            }
        });
        binding.iconImage.setImageResource(R.drawable.onboarding_password_image);

        TextView title = binding.actionText;
        title.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_onboarding_password_title));

        TextView subtitle = binding.hintText;
        subtitle.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_onboarding_password_subtitle));

        TextView mainAction = binding.primaryText;
        mainAction.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_onboarding_password_main_action));

        TextView secondaryAction = binding.secondaryText;
        secondaryAction.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_onboarding_password_secondary_action));

        DebugLog.log(LogTag.ONBOARDING_PASSWORD_FRAGMENT, "OUT onCreateView");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a code has been set, move on to the recovery step
        if (PasscodeManager.Companion.hasUserPin(this.fragmentContext)) {
            // Runs on every resume, including the first, so a user who already has a PIN is moved
            // on as soon as the fragment appears.
            Analytics.logEvent(this.fragmentContext, Analytics.Event.success_set_code);
            SharedPreferences preferences = PreferenceStore.getPreferences(this.fragmentContext);
            // A missing flag reads as false, meaning the tutorial path was not taken; clearing it
            // after logging keeps tutorial_complete from being logged again on a later resume.
            if (preferences.getBoolean(PrefKey.CLICKED_TO_SEE_ONBOARDING_TUTORIAL.name(), false)) {
                Context context = this.fragmentContext;
                Analytics.logEvent(context, "tutorial_complete", new Bundle());
                SharedPreferences.Editor editor = PreferenceStore.getPreferences(this.fragmentContext).edit();
                editor.putBoolean(PrefKey.CLICKED_TO_SEE_ONBOARDING_TUTORIAL.name(), false).apply();
            }
            // Uses the action declared from this fragment to the recovery fragment in the
            // navigation graph.
            NavHostFragment.findNavController(this).navigate(
                    new ActionOnlyNavDirections(R.id.action_onboardingPasswordFragment_to_onboardingRecoveryFragment));
        }
    }

    /**
     * Static accessor used by the anonymous view model; returns the application context stored in
     * onCreateView, or null before it runs.
     */
    public static final Context getFragmentContext(OnboardingPasswordFragment fragment) {
        return fragment.fragmentContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
