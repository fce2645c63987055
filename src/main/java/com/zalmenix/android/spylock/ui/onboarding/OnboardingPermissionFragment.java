/*
 * Shows the permission onboarding steps in a ViewPager whose pages come from
 * OnboardingPagerAdapter, with Back, Next and Skip buttons wired through an OnboardingViewModel
 * set on the data binding. Page changes and each resume call updateButtons, which shows or hides
 * Back and Next from the current page index. onResume also launches a PermissionWatcherCoroutine
 * in a main-thread scope, and onPause cancels that scope's children, so the launched coroutine
 * lives only between resume and pause. The static helpers check the four permissions, write a
 * granted-of-total count into the grant info text, and navigate to the home screen, which Skip
 * also reaches directly.
 */
package com.zalmenix.android.spylock.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewpager.widget.ViewPager;

import com.zalmenix.android.spylock.R;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.onboarding.OnboardingPage;
import app.onboarding.OnboardingPagerAdapter;
import app.onboarding.OnboardingViewModel;
import app.onboarding.PermissionChecks;
import app.onboarding.PermissionWatcherCoroutine;
import app.ui.binding.FragmentOnboardingPermissionBinding;
import app.util.DialogHelper;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingPermissionFragment extends Fragment {

   /**
    * Parent job with no parent of its own; every coroutine launched in scope becomes its child,
    * which lets onPause cancel them without cancelling this job, so later launches still work.
    */
   public CompletableJob job = JobKt.Job(null);
   /**
    * Launched coroutines run on the main dispatcher, so they can touch views directly.
    */
   public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
   public Activity activity;
   /**
    * Application context stored in onCreateView and used for permission checks and string lookups;
    * it is null before that call.
    */
   public Context context;
   public FragmentOnboardingPermissionBinding binding;
   public OnboardingViewModel buttonListener;

   /**
    * True only when the usage stats, overlay and both further permission checks pass; the && chain
    * stops at the first one that fails.
    */
   public static final boolean allPermissionsGranted(OnboardingPermissionFragment fragment) {
      return DialogHelper.hasUsageStatsPermission(fragment.context)
            && DialogHelper.hasOverlayPermission(fragment.context)
            && PermissionChecks.isThirdPermissionGranted(fragment.context)
            && PermissionChecks.isFourthPermissionGranted(fragment.context);
   }

   public static final void navigateToHome(OnboardingPermissionFragment fragment) {
      // Uses an action that starts at this fragment in the navigation graph, so it works only
      // while this fragment is the current destination.
      NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_onboardingPermissionFragment_to_homeFragment));
   }

   public static final void updateGrantInfo(OnboardingPermissionFragment fragment) {
      // For example, a list holding usage stats, overlay and one unmatched page, with only overlay
      // granted, ends with numGranted 1 and numAvailable 2.
      int numGranted = 0;
      int numAvailable = 0;
      // The four permission pages each ask for one permission; other pages are not counted
      for (OnboardingPage permission : PermissionChecks.getPermissions()) {
         switch (permission) {
         case USAGE_STATS:
            ++numAvailable;
            if (DialogHelper.hasUsageStatsPermission(fragment.context)) {
               ++numGranted;
            }
            break;
         case OVERLAY:
            ++numAvailable;
            if (DialogHelper.hasOverlayPermission(fragment.context)) {
               ++numGranted;
            }
            break;
         case THIRD_PERMISSION:
            ++numAvailable;
            if (PermissionChecks.isThirdPermissionGranted(fragment.context)) {
               ++numGranted;
            }
            break;
         case FOURTH_PERMISSION:
            ++numAvailable;
            if (PermissionChecks.isFourthPermissionGranted(fragment.context)) {
               ++numGranted;
            }
            break;
         default:
            break;
         }
      }

      TextView grantInfo = fragment.binding.grantInfo;
      int resId = R.string.spylock_onboarding_permission_grant_info;
      // Replaces the [CURRENT] and [TOTAL] markers in the resolved template case-sensitively
      // (ignoreCase false); with the counts above they become 1 and 2. binding must already be
      // inflated.
      grantInfo.setText(StringsKt.replace(StringsKt.replace(StringResolver.resolve(fragment.context, resId), "[CURRENT]", String.valueOf(numGranted), false), "[TOTAL]", String.valueOf(numAvailable), false));
   }

   public static final Context getFragmentContext(OnboardingPermissionFragment fragment) {
      return fragment.context;
   }

   /**
    * Entry point the page-change listener uses to reach updateButtons.
    */
   public static final void refreshButtons(OnboardingPermissionFragment fragment) {
      fragment.updateButtons();
   }

   /**
    * The first page hides Back and the last page hides Next. INVISIBLE keeps their layout
    * space, so the remaining button does not shift.
    */
   public final void updateButtons() {
      // Worked case for four pages: item 0 hides Back and shows Next, items 1 and 2 show both, and
      // item 3 shows Back and hides Next; with a single page, item 0 takes the first branch and
      // Next stays shown.
      int currentItem = this.binding.pager.getCurrentItem();
      if (currentItem == 0) {
         this.binding.backButton.setVisibility(View.INVISIBLE);
      } else if (currentItem == PermissionChecks.getPermissions().size() - 1) {
         this.binding.backButton.setVisibility(View.VISIBLE);
         this.binding.nextButton.setVisibility(View.INVISIBLE);
         // Returns early so the shared VISIBLE call below does not show Next again on the last
         // page.
         return;
      } else {
         this.binding.backButton.setVisibility(View.VISIBLE);
      }
      this.binding.nextButton.setVisibility(View.VISIBLE);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Activity fragmentActivity = this.requireActivity();
      this.activity = fragmentActivity;
      // Only the application context goes into context; the activity itself is kept separately for
      // screen tracking.
      this.context = fragmentActivity.getApplicationContext();
      Analytics.trackScreen(this.activity, Analytics.Screen.OnBoardPermFragment);
      this.binding = FragmentOnboardingPermissionBinding.inflate(inflater, container, false);
      // Next and Back move the pager by one page; ViewPager clamps an index past either end to the
      // valid range, so a tap there leaves the page unchanged.
      OnboardingViewModel listener = new OnboardingViewModel() {
         @Override
         public void onPageClick(View view) {
            ViewPager pager = OnboardingPermissionFragment.this.binding.pager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
         }

         @Override
         public void onBackClick(View view) {
            ViewPager pager = OnboardingPermissionFragment.this.binding.pager;
            pager.setCurrentItem(pager.getCurrentItem() - 1);
         }

         @Override
         public void onSkipClick(View view) {
            // Runs the base handler first, then logs the skip event and leaves for home without
            // checking any permission.
            super.onSkipClick(view);
            Analytics.logEvent(OnboardingPermissionFragment.getFragmentContext(OnboardingPermissionFragment.this), Analytics.Event.skip_permission);
            OnboardingPermissionFragment.navigateToHome(OnboardingPermissionFragment.this);
         }
      };
      this.buttonListener = listener;
      this.binding.setViewModel(this.buttonListener);

      // INVISIBLE rather than GONE hides Skip while keeping its layout space.
      this.binding.skip.setVisibility(View.INVISIBLE);
      this.binding.skip.setText(StringResolver.resolve(this.context, R.string.spylock_onboarding_skip));

      FragmentManager childFragmentManager = this.getChildFragmentManager();
      // Pages are child fragments, so they go through the child fragment manager and follow this
      // fragment's lifecycle.
      this.binding.pager.setAdapter(new OnboardingPagerAdapter(this.context, childFragmentManager));
      ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            OnboardingPermissionFragment.refreshButtons(OnboardingPermissionFragment.this);
         }
      };
      // The listener's onPageSelected callback refreshes the buttons each time it fires.
      this.binding.pager.addOnPageChangeListener(pageListener);
      return this.binding.getRoot();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Stop the permission watcher started in onResume
      JobKt.cancelChildren(this.scope.getCoroutineContext(), null);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Sets the buttons for the current page on every resume, including the first one, before any
      // page-selected callback has fired.
      this.updateButtons();
      // Launches the watcher as a child of job; because onPause cancels these children, each
      // resume starts a fresh watcher.
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionWatcherCoroutine(this));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
