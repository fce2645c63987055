/*
 * Acts as a routing screen. It inflates a plain layout, records the screen view, and then on each
 * resume reads the stored app mode and navigates away from itself. onCreateView must run before
 * onResume because it sets appContext, which the mode lookup and the event log both use.
 */
package com.zalmenix.android.spylock.ui.boot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.zalmenix.android.spylock.R;

import app.util.DebugLog;
import app.util.LogTag;
import app.onboarding.AppModeResolver;
import app.analytics.Analytics;

import androidx.navigation.fragment.NavHostFragment;

public final class BootFragment extends Fragment {
    public Context appContext;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log(LogTag.BOOT_FRAGMENT, "IN onCreateView");
        Activity fragmentActivity = this.requireActivity();
        this.activity = fragmentActivity;
        this.appContext = this.activity.getApplicationContext();
        Analytics.trackScreen(this.activity, Analytics.Screen.BootFragment);
        DebugLog.log(LogTag.BOOT_FRAGMENT, "OUT onCreateView");
        // The layout is inflated directly, with no binding, because nothing in it is filled in
        // from code.
        return inflater.inflate(R.layout.fragment_boot, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first app mode leads to onboarding, every other mode goes straight home
        if (AppModeResolver.companion.getMode(this.appContext) != AppModeResolver.AppMode.ONBOARDING) {
            // Navigation happens on every onResume, so this fragment must be the current
            // destination for these action ids to resolve.
            NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_bootFragment_to_homeFragment));
        } else {
            // The start event is logged only on the onboarding path, and before leaving this
            // screen.
            Analytics.logEvent(this.appContext, Analytics.Event.start);
            NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_bootFragment_to_onboardingPasswordFragment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
