/*
 * Collects an optional recovery email during onboarding and shows the recovery code, which the
 * user can also share through the system chooser. An OnboardingViewModel bound to the layout
 * handles three buttons: save a valid email, share the code, or skip. Every way forward goes
 * through skipRecovery, which clears the recovery-activated flag when it is set and then navigates
 * to the permission step. onResume skips at once when an email is already stored. It also
 * registers a global-layout listener, removed again in onPause, that shows the short submit button
 * only while the keyboard appears to be open.
 */
package com.zalmenix.android.spylock.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.textfield.TextInputLayout;

import com.zalmenix.android.spylock.R;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.lock.recovery.dialog.PasswordStorage;
import app.onboarding.OnboardingViewModel;
import app.prefs.PrefKey;
import app.ui.binding.FragmentOnboardingRecoveryBinding;
import app.util.DebugLog;
import app.util.LogTag;
import app.util.PreferenceStore;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class OnboardingRecoveryFragment extends Fragment {

   /**
    * Created with the fragment and reused across resumes, so onPause can remove the same instance
    * that onResume added.
    */
   public final OnboardingRecoveryFragment.KeyboardVisibilityListener keyboardListener = new OnboardingRecoveryFragment.KeyboardVisibilityListener();
   public Activity activity;
   public Context context;
   public FragmentOnboardingRecoveryBinding binding;

   /**
    * Writes the flag only when isRecoveryActivated reports true, using commit, which saves
    * synchronously, before navigating; otherwise it only navigates.
    */
   public final void skipRecovery() {
      if (PasswordStorage.Companion.isRecoveryActivated(this.context)) {
         SharedPreferences.Editor editor = PreferenceStore.getPreferences(this.context).edit();
         editor.putBoolean(PrefKey.RECOVERY_ACTIVATED_KEY.name(), false).commit();
      }

      // Needs this fragment to be the current destination; resume with a stored email, a valid
      // submit and Skip all end here.
      NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_onboardingRecoveryFragment_to_onboardingPermissionFragment));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      DebugLog.log(LogTag.ONBOARDING_WELCOME_FRAGMENT, "IN onCreateView");
      Activity fragmentActivity = this.requireActivity();
      this.activity = fragmentActivity;
      this.context = fragmentActivity.getApplicationContext();
      Analytics.trackScreen(this.activity, Analytics.Screen.OnBoardRecovFragment);
      FragmentOnboardingRecoveryBinding recoveryBinding = FragmentOnboardingRecoveryBinding.inflate(inflater, container, false);
      this.binding = recoveryBinding;
      recoveryBinding.setRecoveryState(new OnboardingViewModel() {
         // Resolves a string resource through StringResolver with the fragment's application
         // context, taking the id boxed as Integer.
         public final Function1<Integer, String> resolveLabel = new Function1<Integer, String>() {
            @Override
            public String invoke(Integer resId) {
               return StringResolver.resolve(OnboardingRecoveryFragment.getFragmentContext(OnboardingRecoveryFragment.this), resId.intValue());
            }
         };

         @Override
         public void onPrimaryClick(View view) {
            // String.valueOf turns a null Editable into the text "null" rather than throwing, and
            // that text then goes through the email check.
            String email = String.valueOf(OnboardingRecoveryFragment.getBinding(OnboardingRecoveryFragment.this).inputEmail.getText());
            if (PasswordStorage.Companion.isValidEmail(email)) {
               // A valid email is saved and synced, a short confirmation toast follows, and the
               // screen leaves through skipRecovery; an invalid one instead puts an error on the
               // input layout and stays on the page.
               PasswordStorage.Companion.setRecoveryEmail(OnboardingRecoveryFragment.getFragmentContext(OnboardingRecoveryFragment.this), email);
               PasswordStorage.Companion.syncRecoveryInfo(OnboardingRecoveryFragment.getFragmentContext(OnboardingRecoveryFragment.this));
               Toast.makeText(OnboardingRecoveryFragment.getFragmentContext(OnboardingRecoveryFragment.this), this.resolveLabel.invoke(R.string.spylock_recovery_email_set_toast_text), Toast.LENGTH_SHORT).show();
               OnboardingRecoveryFragment.this.skipRecovery();
            } else {
               TextInputLayout emailLayout = OnboardingRecoveryFragment.getBinding(OnboardingRecoveryFragment.this).inputLayoutEmail;
               emailLayout.setError(this.resolveLabel.invoke(R.string.spylock_recovery_email_not_valid_error_text));
            }
         }

         @Override
         public void onSecondaryClick(View view) {
            // Builds the share text by replacing the [RECOVERYKEY] marker, case-sensitively, with
            // the current recovery code, then sends it as plain text through a chooser with no
            // title.
            String shareMessage = StringsKt.replace(this.resolveLabel.invoke(R.string.spylock_recovery_share_message), "[RECOVERYKEY]", PasswordStorage.Companion.getRecoveryCode(OnboardingRecoveryFragment.getFragmentContext(OnboardingRecoveryFragment.this)), false);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.setType("text/plain");
            Intent chooser = Intent.createChooser(intent, null);
            OnboardingRecoveryFragment.this.startActivity(chooser);
         }

         @Override
         public void onTertiaryClick(View view) {
            OnboardingRecoveryFragment.this.skipRecovery();
         }
      });
      // Any edit clears the error set by a failed submit, so it disappears as soon as the user
      // starts correcting the email.
      this.binding.inputEmail.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            TextInputLayout emailLayout = OnboardingRecoveryFragment.getBinding(OnboardingRecoveryFragment.this).inputLayoutEmail;
            emailLayout.setError(null);
         }
      });
      this.binding.footerSendAction.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_header));
      this.binding.iconImage.setImageResource(R.drawable.onboarding_recovery_image);
      this.binding.messageText.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_why_text));
      // Shows the recovery code itself, the same value the share action sends.
      this.binding.actionText.setText(PasswordStorage.Companion.getRecoveryCode(this.context));
      this.binding.subtitleText.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_email_text));
      this.binding.inputLayoutEmail.setHint(StringResolver.resolve(this.context, R.string.spylock_recovery_email_hint));
      this.binding.submitButton.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_add_email_button_text));
      this.binding.submitText.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_add_email_button_short_text));
      // The short side button starts GONE. The keyboard listener shows it only while the
      // keyboard is up.
      this.binding.submitText.setVisibility(View.GONE);
      this.binding.backButton.setText(StringResolver.resolve(this.context, R.string.spylock_recovery_skip_email_text));
      DebugLog.log(LogTag.ONBOARDING_WELCOME_FRAGMENT, "OUT onCreateView");
      return this.binding.getRoot();
   }

   @Override
   public void onPause() {
      // Removing the listener here pairs each onResume registration with one removal, so listeners
      // do not pile up across resumes.
      View root = this.binding.getRoot();
      root.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      View root = this.binding.getRoot();
      root.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
      // Checked after the listener is added, so an early skip still leaves it registered until
      // onPause removes it.
      if (PasswordStorage.Companion.hasRecoveryEmail(this.context)) {
         this.skipRecovery();
      }
   }

   public static final FragmentOnboardingRecoveryBinding getBinding(OnboardingRecoveryFragment fragment) {
      return fragment.binding;
   }

   public static final Context getFragmentContext(OnboardingRecoveryFragment fragment) {
      return fragment.context;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
      /**
       * Computed while the fragment is constructed, before any view exists: with getView null the
       * rectangle stays empty, both heights are 0, and 0 > 0 is false, so this starts as false.
       */
      public boolean keyboardVisible = this.isKeyboardShown();

      public final boolean isKeyboardShown() {
         Rect rect = new Rect();
         View view = OnboardingRecoveryFragment.this.getView();
         if (view != null) {
            view.getWindowVisibleDisplayFrame(rect);
         }

         // The visible display frame shrinks when the keyboard overlaps the window; without a
         // view, total height falls back to the visible height, which makes the difference 0 and
         // the result false.
         int visibleHeight = rect.height();
         View fragmentView = OnboardingRecoveryFragment.this.getView();
         View rootView;
         int totalHeight;
         if (fragmentView != null && (rootView = fragmentView.getRootView()) != null) {
            // Example: a root height of 2000 and a visible height of 1200 give 800, above 2000 ×
            // 0.15 = 300, so shown; a visible height of 1900 gives 100, below 300, so hidden.
            totalHeight = rootView.getHeight();
         } else {
            totalHeight = visibleHeight;
         }

         // The keyboard counts as shown when it covers more than 15% of the root view
         return totalHeight - visibleHeight > totalHeight * 0.15;
      }

      @Override
      public void onGlobalLayout() {
         // Acts only when the state flips, so repeated layout passes do not reset visibility; GONE
         // frees the button's space while the keyboard is down.
         boolean shown = this.isKeyboardShown();
         if (shown != this.keyboardVisible) {
            TextView submitText = OnboardingRecoveryFragment.getBinding(OnboardingRecoveryFragment.this).submitText;
            submitText.setVisibility(shown ? View.VISIBLE : View.GONE);
            this.keyboardVisible = shown;
         }
      }
   }
}
