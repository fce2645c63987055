/*
 * Implements the recovery onboarding binding. The constructor maps the layout into 22 slots,
 * passes them to the base constructor in its parameter order, clears layout tags and marks
 * everything dirty. setRecoveryState and invalidateAll set bits in mDirtyFlags and schedule a
 * pass. When the model bit or the full-rebind bit is set, executeBindings takes the bits and
 * attaches three reused listeners. These call onPrimaryClick, onSecondaryClick or onTertiaryClick
 * on the current OnboardingViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;

/**
 * Binds the recovery layout to an OnboardingViewModel. The view model is the only variable, and it
 * is used only to wire click listeners.
 */
public class FragmentOnboardingRecoveryBindingImpl extends FragmentOnboardingRecoveryBinding  {

    /**
     * Maps view ids to slots in the 22-entry bindings array. Slot 0 is the root. Slots 1 to 4 are
     * not listed because those views are found by their layout tags, which the constructor clears
     * afterwards.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with each id at the listed index of bindings, so indices must
        // be unique and below 22.
        sViewsWithIds.put(R.id.side_left, 5);
        sViewsWithIds.put(R.id.side_right, 6);
        sViewsWithIds.put(R.id.title_top, 7);
        // This id is read through a different R class than the other entries.
        sViewsWithIds.put(com.galdelia.android.R.id.title, 8);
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
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Field names do not match their types: shareListener holds the PrimaryClickListener for the
     * submit views, and primaryListener holds the SecondaryClickListener for primaryButton.
     */
    public FragmentOnboardingRecoveryBindingImpl.TertiaryClickListener backListener;
    public FragmentOnboardingRecoveryBindingImpl.PrimaryClickListener shareListener;
    public FragmentOnboardingRecoveryBindingImpl.SecondaryClickListener primaryListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind. The
     * constructor then narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public FragmentOnboardingRecoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the root plus four tagged views plus 17 id entries, giving bindings indices 0 to
        // 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentOnboardingRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match FragmentOnboardingRecoveryBinding's constructor. Each index is a slot from
        // sViewsWithIds or one of the tagged views.
        super(bindingComponent, root, 0, (Guideline) bindings[18], (TextInputEditText) bindings[21], (TextInputLayout) bindings[20], (TextView) bindings[19], (ConstraintLayout) bindings[14], (ImageView) bindings[15], (ImageView) bindings[9], (Guideline) bindings[10], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[13], (TextView) bindings[16], (Guideline) bindings[11], (TextView) bindings[12], (ConstraintLayout) bindings[1], (ImageView) bindings[17], (TextView) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[8], (Guideline) bindings[7]);
        // Tags on the four clickable views and the root were only needed to locate them, so they
        // are cleared after mapping.
        this.submitButton.setTag(null);
        this.submitText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        this.primaryButton.setTag(null);
        // Registers this binding on the root, so later lookups of the root return this instance
        // instead of binding again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with 0x2 and schedules the first pass. That pass attaches real
        // listeners only if a view model has been set by then, and otherwise attaches nulls.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags, and again after each
            // setter call.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. With the view-model bit 0x1 it forms the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so returning false means no field change ever triggers a
        // rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock. A setter that runs during binding sets its bit
        // again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setRecoveryState racing with this pass is either
        // seen now or seen by the pass it schedules.
        OnboardingViewModel recoveryState = mRecoveryState;
        FragmentOnboardingRecoveryBindingImpl.TertiaryClickListener recoveryStateBackButtonAndroid = null;
        FragmentOnboardingRecoveryBindingImpl.PrimaryClickListener recoveryStateSubmitButtonAndroid = null;
        FragmentOnboardingRecoveryBindingImpl.SecondaryClickListener recoveryStatePrimaryButtonAndroid = null;

        // Listener objects are created once and reused. Each rebind only repoints their value at
        // the current view model.
        if ((dirtyFlags & 0x3L) != 0

                && (recoveryState != null)) {
            // Example: setRecoveryState(model) sets bit 0x1, so dirtyFlags & 0x3 is 1 and each
            // listener's value becomes model. A second model later reuses the same three objects.
            recoveryStateBackButtonAndroid = ((backListener == null) ? (backListener = new FragmentOnboardingRecoveryBindingImpl.TertiaryClickListener()) : backListener);
            recoveryStateBackButtonAndroid.value = recoveryState;
            recoveryStateSubmitButtonAndroid = ((shareListener == null) ? (shareListener = new FragmentOnboardingRecoveryBindingImpl.PrimaryClickListener()) : shareListener);
            recoveryStateSubmitButtonAndroid.value = recoveryState;
            recoveryStatePrimaryButtonAndroid = ((primaryListener == null) ? (primaryListener = new FragmentOnboardingRecoveryBindingImpl.SecondaryClickListener()) : primaryListener);
            recoveryStatePrimaryButtonAndroid.value = recoveryState;
        }
        // With a null view model all four views get null listeners, so clicks no longer reach an
        // earlier model.
        if ((dirtyFlags & 0x3L) != 0) {
            // submitButton and submitText share one PrimaryClickListener, so tapping either view
            // calls onPrimaryClick.
            this.submitButton.setOnClickListener(recoveryStateSubmitButtonAndroid);
            this.submitText.setOnClickListener(recoveryStateSubmitButtonAndroid);
            // backButton is routed to onTertiaryClick and primaryButton to onSecondaryClick.
            this.backButton.setOnClickListener(recoveryStateBackButtonAndroid);
            this.primaryButton.setOnClickListener(recoveryStatePrimaryButtonAndroid);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned by executeBindings before the listener is attached, and left unchanged when
         * later passes detach it.
         */
        public OnboardingViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because it is only set on
            // views after value receives a non-null view model.
            this.value.onPrimaryClick(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        public OnboardingViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped primaryButton view to onSecondaryClick.
            this.value.onSecondaryClick(arg0);
        }
    }
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        public OnboardingViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped backButton view to onTertiaryClick.
            this.value.onTertiaryClick(arg0);
        }
    }
    @Override
    public void setRecoveryState(OnboardingViewModel RecoveryState) {
        // The field is written outside the lock. Only the flag update is synchronized.
        this.mRecoveryState = RecoveryState;
        synchronized(this) {
            // Sets only the view-model bit. The rebind is scheduled here, not run.
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks run before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
