/*
 * Implements the fragment_recovery binding. The constructor maps 22 slots into the base fields and
 * marks everything dirty, and setFragment records a RecoveryFragment and schedules a pass.
 * executeBindings attaches three reused listeners to backButton, both main-action views and
 * shareButton. The listeners act only when tapped: back calls onBackPressed on the fragment's
 * activity, and submit validates and stores the typed email through PasswordStorage. Share sends
 * the recovery code through a chooser. Each listener reads fragment.binding, fragmentContext and
 * stringLookup at tap time, so those must be set before the first tap.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.DialogHelper;
import app.lock.recovery.dialog.PasswordStorage;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.recovery.RecoveryFragment;
import kotlin.text.CharsKt;

/**
 * Binds fragment_recovery to a RecoveryFragment. The listeners use the fragment's views and
 * context directly when clicked.
 */
public class FragmentRecoveryBindingImpl extends FragmentRecoveryBinding  {

    /**
     * Slots 1 to 4 are not listed. Those views are found by their layout tags, which the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the bindings index for the view with that id, so indices must be unique
        // and below 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.side_left, 5);
        sViewsWithIds.put(R.id.side_right, 6);
        sViewsWithIds.put(com.galdelia.android.R.id.title, 7);
        sViewsWithIds.put(R.id.back_icon, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.image_bottom, 10);
        sViewsWithIds.put(R.id.recovery_top, 11);
        sViewsWithIds.put(R.id.recovery_why, 12);
        sViewsWithIds.put(R.id.recovery_container, 13);
        sViewsWithIds.put(R.id.fake_button, 14);
        sViewsWithIds.put(R.id.fake_icon, 15);
        sViewsWithIds.put(R.id.recovery_key, 16);
        sViewsWithIds.put(R.id.save_icon, 17);
        sViewsWithIds.put(R.id.button_top, 18);
        sViewsWithIds.put(R.id.email_text, 19);
        sViewsWithIds.put(R.id.email_layout, 20);
        sViewsWithIds.put(R.id.email_field, 21);
    }

    /**
     * The root from slot 0, kept so its tag can be cleared.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Field names do not match their types: shareListener holds the BackClickListener set on
     * backButton, and backListener holds the ShareClickListener set on shareButton.
     */
    public FragmentRecoveryBindingImpl.EmailSubmitListener emailListener;
    public FragmentRecoveryBindingImpl.BackClickListener shareListener;
    public FragmentRecoveryBindingImpl.ShareClickListener backListener;
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentRecoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the root, four tagged views and 17 ids, giving indices 0 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes backButton and slot 2 becomes shareButton. The order must match
        // FragmentRecoveryBinding's constructor.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[8], (Guideline) bindings[18], (TextInputEditText) bindings[21], (TextInputLayout) bindings[20], (TextView) bindings[19], (ConstraintLayout) bindings[14], (ImageView) bindings[15], (ImageView) bindings[9], (Guideline) bindings[10], (TextView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[13], (TextView) bindings[16], (Guideline) bindings[11], (TextView) bindings[12], (ConstraintLayout) bindings[2], (ImageView) bindings[17], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags of the root and the four clickable views removes the markers
        // mapBindings used to find them.
        this.mainAction.setTag(null);
        this.mainActionSide.setTag(null);
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        // Registers this binding on the root so later lookups of that root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass with 0x2. If setFragment has not run by then, all four views
        // get null listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag bits: 0x1 fragment, 0x2 full rebind. executeBindings acts on either one through
            // the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setFragment call during binding schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecoveryFragment fragment = mFragment;
        FragmentRecoveryBindingImpl.BackClickListener fragmentExitClickListener = null;
        FragmentRecoveryBindingImpl.EmailSubmitListener fragmentOnSubmitClicked = null;
        FragmentRecoveryBindingImpl.ShareClickListener fragmentShareCode = null;

        // Listeners are created on first use and then reused. Only their value is repointed at the
        // current fragment.
        if ((dirtyFlags & 0x3L) != 0

                && (fragment != null)) {
            // Example: setFragment(f) sets 0x1, so dirtyFlags & 0x3 is 1 and all three listeners
            // get value f. A later setFragment(g) reuses them and repoints value to g.
            fragmentExitClickListener = ((shareListener == null) ? (shareListener = new FragmentRecoveryBindingImpl.BackClickListener()) : shareListener);
            fragmentExitClickListener.value = fragment;
            fragmentOnSubmitClicked = ((emailListener == null) ? (emailListener = new FragmentRecoveryBindingImpl.EmailSubmitListener()) : emailListener);
            fragmentOnSubmitClicked.value = fragment;
            fragmentShareCode = ((backListener == null) ? (backListener = new FragmentRecoveryBindingImpl.ShareClickListener()) : backListener);
            fragmentShareCode.value = fragment;
        }
        // A null fragment puts null listeners on all four views, so their clicks do nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // Tapping backButton runs the back action, which calls onBackPressed on the fragment's
            // activity.
            this.backButton.setOnClickListener(fragmentExitClickListener);
            // Both main-action views share the EmailSubmitListener, so tapping either submits the
            // same email field.
            this.mainAction.setOnClickListener(fragmentOnSubmitClicked);
            this.mainActionSide.setOnClickListener(fragmentOnSubmitClicked);
            this.shareButton.setOnClickListener(fragmentShareCode);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        public RecoveryFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            // fragmentActivity is read at tap time, not at bind time.
            this.value.fragmentActivity.onBackPressed();
        }
    }
    public static class EmailSubmitListener implements android.view.View.OnClickListener{
        public RecoveryFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            RecoveryFragment fragment = this.value;
            // A null Editable becomes the four-letter string "null" here, not an empty string.
            String email = String.valueOf(fragment.binding.emailInput.getText());
            // Valid input is stored and synced, and then the field is reset. Invalid input only
            // sets an error and leaves the typed text in place.
            if (PasswordStorage.Companion.isValidEmail(email)) {
                // email is a separate String captured above, so clearing the field afterwards
                // cannot change the stored value.
                PasswordStorage.Companion.setRecoveryEmail(fragment.fragmentContext, email);
                PasswordStorage.Companion.syncRecoveryInfo(fragment.fragmentContext);
                DialogHelper.hideKeyboard(fragment.fragmentContext, arg0);
                // Removes any error left by an earlier invalid attempt.
                fragment.binding.emailLayout.setError(null);
                Editable text = fragment.binding.emailInput.getText();
                if (text != null) {
                    text.clear();
                }
                fragment.binding.emailInput.clearFocus();
                // Runs after the field is cleared and unfocused, so updateEmailViews sees the
                // reset input.
                fragment.updateEmailViews();
                // The confirmation toast appears only on this success path.
                Toast.makeText(fragment.fragmentContext, fragment.stringLookup.invoke(R.string.spylock_recovery_email_set_toast_text), Toast.LENGTH_SHORT).show();
            } else {
                // Default message. It changes below only when an email is already stored and the
                // input is blank.
                int errorText = R.string.spylock_recovery_email_not_valid_error_text;
                // Example: with an email already stored, input "   " counts as blank and gets the
                // change-email error, while "abc" keeps the not-valid error. With none stored,
                // both get the not-valid error.
                if (PasswordStorage.Companion.hasRecoveryEmail(fragment.fragmentContext)) {
                    // an empty or whitespace-only input gets the "change email" error
                    boolean blank = true;
                    // Stops at the first non-whitespace character. An empty string never enters
                    // the loop and stays blank.
                    for (int index = 0; index < email.length(); index++) {
                        if (!CharsKt.isWhitespace(email.charAt(index))) {
                            blank = false;
                            break;
                        }
                    }
                    if (blank) {
                        errorText = R.string.spylock_recovery_change_email_not_valid_error_text;
                    }
                }
                // stringLookup turns the chosen resource id into text. The error stays on
                // emailLayout until a valid submit clears it.
                fragment.binding.emailLayout.setError(fragment.stringLookup.invoke(errorText));
            }
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public RecoveryFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            RecoveryFragment fragment = this.value;
            // stringLookup resolves the message template, and getRecoveryCode supplies the text
            // swapped in for the placeholder.
            String message = fragment.stringLookup.invoke(R.string.spylock_recovery_share_message);
            // String.replace swaps every occurrence of the [RECOVERYKEY] placeholder, not just the
            // first.
            String shareText = message.replace("[RECOVERYKEY]", PasswordStorage.Companion.getRecoveryCode(fragment.fragmentContext));
            Intent intent = new Intent();
            // SEND with a TEXT extra and type text/plain lets any app that accepts plain-text
            // shares receive shareText.
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.setType("text/plain");
            // A null chooser title leaves the heading to the system's default.
            fragment.startActivity(Intent.createChooser(intent, null));
        }
    }
    @Override
    public void setFragment(RecoveryFragment Fragment) {
        // Sets only the fragment bit. Listeners are repointed on the next bind pass.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks hear of the change before the rebind is scheduled.
        notifyPropertyChanged(8);
        // requestRebind leaves one pending pass however many times it is called before that pass
        // runs.
        super.requestRebind();
    }
}
