/*
 * Implements the permission-page binding. The constructor maps the layout's views into 13 slots,
 * hands them to the base constructor and invalidates everything. executeBindings later turns
 * mPermissionState into two reusable click listeners on grantButton and errorButton.
 * setPermissionState and invalidateAll only set bits in mDirtyFlags under the instance lock and
 * schedule a pass. executeBindings takes and clears those bits under the same lock, then applies
 * the listeners outside it. Taps on grantButton call onFeature and taps on errorButton call
 * onUnfeature on the current state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galdelia.android.R;

import app.onboarding.PermissionPageClickHandler;
import androidx.databinding.DataBindingComponent;

public class FragmentOnboardingPermissionObjectBindingImpl extends FragmentOnboardingPermissionObjectBinding {
    /**
     * Indices 3 to 12 come from ids. Slot 0 is the root and slots 1 and 2 are the grant button and
     * title text, giving 13 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the bindings index where mapBindings places the view with that id, so
        // indices must be unique and below 13.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subtitle, 4);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.main_image, 5);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.web_card, 6);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.webView, 7);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.progressBar, 8);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorPanel, 9);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorTitle, 10);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorMessage, 11);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.granted_image, 12);
    }
    /**
     * Despite the name, this holds the SecondaryClickListener, which calls onFeature and is set on
     * grantButton.
     */
    public FragmentOnboardingPermissionObjectBindingImpl.SecondaryClickListener mPermissionStateOnFeatureAndroidViewViewSecondaryListener;
    /**
     * Despite the name, this holds the PrimaryClickListener, which calls onUnfeature and is set on
     * errorButton.
     */
    public FragmentOnboardingPermissionObjectBindingImpl.PrimaryClickListener mPermissionStateOnUnfeatureAndroidViewViewPrimaryListener;
    // bit 0: permission state set, bit 1: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout from slot 0. No base-class field keeps it.
     */
    public final ConstraintLayout rootLayout2;

    public FragmentOnboardingPermissionObjectBindingImpl(DataBindingComponent component, View root) {
        // The null included-layouts argument means only tagged views and the ids in sViewsWithIds
        // are located.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, sViewsWithIds));
    }

    private FragmentOnboardingPermissionObjectBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, bindings[9] (errorPanel)
        // fills errorPanel, and bindings[11] and [10] fill the two error text parameters.
        super(component, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[12]
                , (ProgressBar) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (MaterialCardView) bindings[6]
                , (WebView) bindings[7]
        );
        // The tags used to find grantButton and errorButton are cleared once mapping is done, so
        // the views carry no leftover binding markers.
        this.grantButton.setTag(null);
        this.errorButton.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag, so later lookups of
        // that root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This leaves only bit 1 set, so the first pass attaches both click listeners.
        invalidateAll();
    }

    /**
     * 0x3 means a new permission state or a full rebind. Click listeners are the only views
     * touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and resetting under the lock means a concurrent setter either lands before the
        // copy or sets its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PermissionPageClickHandler permissionState = mPermissionState;
        FragmentOnboardingPermissionObjectBindingImpl.SecondaryClickListener secondaryListener = null;
        // Example: right after construction dirtyFlags is 0x2, so 0x2 & 0x3 is nonzero and
        // listeners are applied. A later pass with no setter call sees 0 and changes no views.
        long permissionStateDirty = dirtyFlags & 0x3L;
        FragmentOnboardingPermissionObjectBindingImpl.PrimaryClickListener primaryListener;
        // Each listener object is created once and reused, and a new state only replaces its
        // value.
        if (permissionStateDirty != 0L && permissionState != null) {
            secondaryListener = mPermissionStateOnFeatureAndroidViewViewSecondaryListener;
            if (secondaryListener == null) {
                secondaryListener = new FragmentOnboardingPermissionObjectBindingImpl.SecondaryClickListener();
                mPermissionStateOnFeatureAndroidViewViewSecondaryListener = secondaryListener;
            }
            secondaryListener.value = permissionState;
            primaryListener = mPermissionStateOnUnfeatureAndroidViewViewPrimaryListener;
            if (primaryListener == null) {
                primaryListener = new FragmentOnboardingPermissionObjectBindingImpl.PrimaryClickListener();
                mPermissionStateOnUnfeatureAndroidViewViewPrimaryListener = primaryListener;
            }
            primaryListener.value = permissionState;
        } else {
            primaryListener = null;
        }
        // A null state clears both listeners here, so neither onClick runs with a null value.
        if (permissionStateDirty != 0L) {
            this.grantButton.setOnClickListener(secondaryListener);
            this.errorButton.setOnClickListener(primaryListener);
        }
    }

    @Override
    public void setPermissionState(PermissionPageClickHandler permissionState) {
        this.mPermissionState = permissionState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks run here, before the rebind is scheduled, so they run before
        // the views change.
        notifyPropertyChanged(5);
        // requestRebind schedules a pass rather than running one, so several setter calls in a row
        // lead to a single executeBindings.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change is ever reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // narrows it.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * This discards pending bits and leaves only bit 1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The full pass runs later, on the next scheduled frame or executePendingBindings, not
        // inside this call.
        requestRebind();
    }

    public static class PrimaryClickListener implements View.OnClickListener {
        public PermissionPageClickHandler value;

        @Override
        public void onClick(View arg0) {
            // value is assigned a non-null state before this listener is attached, and a null
            // state detaches it, so value is set whenever a tap arrives.
            this.value.onUnfeature(arg0);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        public PermissionPageClickHandler value;

        @Override
        public void onClick(View arg0) {
            // Handles taps on grantButton and passes the tapped view through as arg0.
            this.value.onFeature(arg0);
        }
    }
}
