/*
 * Shows the recovery screen: a recovery key read from PasswordStorage, an email field, and a main
 * action whose labels depend on whether a recovery email is stored. onCreateView inflates the
 * binding, sets the fixed texts and clears the email error on every edit. onResume fills in the
 * key and the email views and attaches a layout listener that toggles the short side button as the
 * soft keyboard appears. onPause detaches that listener, masks the key and resets the hint. Every
 * callback reads the shared binding, which onDestroyView sets to null.
 */
package com.zalmenix.android.spylock.ui.recovery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.ui.binding.FragmentRecoveryBinding;
import app.lock.recovery.dialog.MaskCharProvider;
import app.lock.recovery.dialog.PasswordStorage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class RecoveryFragment extends Fragment {
    public Activity fragmentActivity;
    public Context fragmentContext;

    public FragmentRecoveryBinding binding;

    /**
     * Maps a string resource id to text through StringResolver with the application context, so it
     * works only after onCreateView has set fragmentContext.
     */
    public final Function1<Integer, String> stringLookup = id -> StringResolver.resolve(fragmentContext, id.intValue());

    // Shows the short action button only while the soft keyboard covers the screen.
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Evaluated when the fragment is built, before any view exists: getView() is null, the
        // rect stays empty and both heights are 0, so 0 > 0 is false and the start state is
        // hidden.
        public boolean keyboardShown = isKeyboardShown();

        public final boolean isKeyboardShown() {
            Rect rect = new Rect();
            View view = RecoveryFragment.this.getView();
            if (view != null) {
                view.getWindowVisibleDisplayFrame(rect);
            }
            // Example: a root 2000 pixels tall with 1400 visible leaves 600 hidden, and 600 > 300,
            // so the keyboard counts as shown.
            int visibleHeight = rect.height();
            View rootSource = RecoveryFragment.this.getView();
            View rootView;
            int rootHeight;
            if (rootSource != null && (rootView = rootSource.getRootView()) != null) {
                rootHeight = rootView.getHeight();
            } else {
                // With no root view both heights are equal, so the check reports no keyboard.
                rootHeight = visibleHeight;
            }
            // the keyboard is assumed open when it hides more than 15% of the root view
            return rootHeight - visibleHeight > rootHeight * 0.15;
        }

        @Override
        public void onGlobalLayout() {
            boolean shown = isKeyboardShown();
            // Acts only when the state flips, so layout passes that keep the same keyboard state
            // leave the button alone.
            if (shown != keyboardShown) {
                TextView mainActionSide = binding.mainActionSide;
                mainActionSide.setVisibility(shown ? View.VISIBLE : View.GONE);
                keyboardShown = shown;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for storage and string lookups rather than the activity.
        fragmentActivity = requireActivity();
        fragmentContext = fragmentActivity.getApplicationContext();
        Analytics.trackScreen(fragmentActivity, Analytics.Screen.RecoveryFragment);
        binding = FragmentRecoveryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setLifecycleOwner(this);
        binding.title.setText(stringLookup.invoke(R.string.spylock_recovery_header));
        binding.image.setImageResource(R.drawable.onboarding_recovery_image);
        binding.recoveryWhy.setText(stringLookup.invoke(R.string.spylock_recovery_why_text));
        // Starts hidden to match the listener's initial false state.
        binding.mainActionSide.setVisibility(View.GONE);
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                TextInputLayout emailLayout = binding.emailLayout;
                // Any edit clears an earlier validation error shown on the layout.
                emailLayout.setError(null);
            }
        });
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rewritten on every resume because onPause replaces the key with mask characters.
        binding.recoveryKey.setText(PasswordStorage.Companion.getRecoveryCode(fragmentContext));
        updateEmailViews();
        // Added here and removed in onPause, so the listener is registered only while the fragment
        // is resumed.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onPause() {
        // The mask joins the 12 values of the range 1..12, each mapped by MaskCharProvider, with
        // no separator, prefix or postfix; a limit of -1 means no truncation, so the "..." marker
        // is never added.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Mask the recovery key while the screen is paused.
        binding.recoveryKey.setText(CollectionsKt.joinToString(new IntRange(1, 12), "", "", "", -1, "...", MaskCharProvider.INSTANCE));
        // Resets the hint to the generic prompt so a stored email is not shown while paused;
        // updateEmailViews puts it back on resume.
        binding.emailLayout.setHint(stringLookup.invoke(R.string.spylock_recovery_email_hint));
        super.onPause();
    }

    /**
     * With a stored recovery email the hint shows that email and the buttons use the change
     * labels; without one, the generic hint and add labels. Both branches finish by setting the
     * side button's short text.
     */
    public final void updateEmailViews() {
        TextView mainActionSide;
        int shortTextId;
        if (PasswordStorage.Companion.hasRecoveryEmail(fragmentContext)) {
            binding.emailText.setText(stringLookup.invoke(R.string.spylock_recovery_change_email_text));
            binding.emailLayout.setHint(PasswordStorage.Companion.getRecoveryEmail(fragmentContext));
            binding.mainAction.setText(stringLookup.invoke(R.string.spylock_recovery_change_email_button_text));
            mainActionSide = binding.mainActionSide;
            shortTextId = R.string.spylock_recovery_change_email_button_short_text;
        } else {
            binding.emailText.setText(stringLookup.invoke(R.string.spylock_recovery_email_text));
            binding.emailLayout.setHint(stringLookup.invoke(R.string.spylock_recovery_email_hint));
            binding.mainAction.setText(stringLookup.invoke(R.string.spylock_recovery_add_email_button_text));
            mainActionSide = binding.mainActionSide;
            shortTextId = R.string.spylock_recovery_add_email_button_short_text;
        }
        mainActionSide.setText(stringLookup.invoke(shortTextId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding; the listener and text watcher read binding, so they must not run
        // after this.
        binding = null;
    }

}
