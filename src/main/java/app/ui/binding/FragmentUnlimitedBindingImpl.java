/*
 * Binds the unlimited layout and its two included subscription layouts to an UnlimitedFragment.
 * Construction maps the tree into 17 slots, fills the base fields and calls invalidateAll, which
 * also invalidates both includes. mDirtyFlags, guarded by synchronized(this), collects bits from
 * setThis, invalidateAll and reported changes of the includes. executeBindings clears the bits;
 * when the fragment bit or the full-invalidate bit is set, it attaches two reusable click
 * listeners and hands the fragment to both includes, and it then always runs each include's
 * bindings. setLifecycleOwner and hasPendingBindings also reach into both includes, so the three
 * bindings act together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;
import androidx.databinding.DataBindingComponent;

public class FragmentUnlimitedBindingImpl extends FragmentUnlimitedBinding  {

    /**
     * 17 matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Under slot 0, the root, include_subscription_panel fills slot 3 and
        // include_subscription_management fills slot 4; the private constructor casts slots 3 and
        // 4 to these same binding types, so the indexes must move together.
        sIncludes.setIncludes(0, new String[]{"include_subscription_panel", "include_subscription_management"},
                new int[]{3, 4},
                new int[]{R.layout.include_subscription_panel,
                        R.layout.include_subscription_management});
        // Slots 5 to 16 come from view ids; slots 1 and 2 are the two tagged buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galdelia.android.R.id.title, 5);
        sViewsWithIds.put(R.id.back_icon, 6);
        sViewsWithIds.put(R.id.unlimited_icon, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
        sViewsWithIds.put(R.id.table_header, 9);
        sViewsWithIds.put(R.id.scrollViewTable, 10);
        sViewsWithIds.put(R.id.feature_table, 11);
        sViewsWithIds.put(R.id.errorPanel, 12);
        sViewsWithIds.put(R.id.errorTitle, 13);
        sViewsWithIds.put(R.id.errorMessage, 14);
        sViewsWithIds.put(R.id.progressBarTable, 15);
        sViewsWithIds.put(R.id.progressBarPanel, 16);
    }
    /**
     * Created on the first bind that has a fragment and then reused; only their value field
     * changes.
     */
    public RetryClickListener retryClickListener;
    public BackPressClickListener backPressClickListener;
    @NonNull
    public final ConstraintLayout rootLayout4;

    public FragmentUnlimitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, two buttons, two includes and twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUnlimitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because the two included bindings are watched as local fields
        // 0 and 1, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (Button) bindings[2]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[13]
            , (TableLayout) bindings[11]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[15]
            , (ScrollView) bindings[10]
            , (IncludeSubscriptionManagementBinding) bindings[4]
            , (IncludeSubscriptionPanelBinding) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            );
        // Tags are cleared once the buttons and root are mapped, so the views' tags are free
        // afterwards.
        this.actionButton.setTag(null);
        this.errorButton.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must come after the super call, because invalidateAll calls into subscriptionPanel and
        // subscriptionManagement, which that call assigns.
        invalidateAll();
    }

    // marks everything dirty, including the included bindings, and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; the includes keep their own flags, so they are
                // invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        subscriptionPanel.invalidateAll();
        subscriptionManagement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each include, so pending work in any of
            // the three counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subscriptionPanel.hasPendingBindings()) {
            return true;
        }
        if (subscriptionManagement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setThis(@Nullable UnlimitedFragment fragment) {
        this.mThis = fragment;
        synchronized(this) {
                // Example: flags 0x0 become 0x4, and 0x4 & 0xc is 4, so the next bind rewires both
                // listeners and passes the fragment to both includes.
                mDirtyFlags |= 0x4L;
        }
        // notifies observers that the bound variable changed
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding, so observers in all three follow one
        // lifecycle.
        subscriptionPanel.setLifecycleOwner(lifecycleOwner);
        subscriptionManagement.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is subscriptionManagement (flag 0x1) and local field 1 is subscriptionPanel (flag
        // 0x2). Any other id is ignored.
        switch (localFieldId) {
            case 0 : {
                IncludeSubscriptionManagementBinding changedSubscriptionManagement = (IncludeSubscriptionManagementBinding) object;
                return onChangeSubscriptionManagement(fieldId);
            }
            case 1 : {
                IncludeSubscriptionPanelBinding changedPlanPanel = (IncludeSubscriptionPanelBinding) object;
                return onChangePlanPanel(fieldId);
            }
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    public final boolean onChangeSubscriptionManagement(int fieldId) {
        // Returning true tells the library a rebind is needed; field ids other than 0 return false
        // and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside mask 0xc, so the next executeBindings skips the listener
                    // work and only runs the includes' bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlanPanel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside mask 0xc, like 0x1, so it triggers a pass that only
                    // runs the includes.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under one lock, so a setThis during the bind sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnlimitedFragment this_ = mThis;
        BackPressClickListener backPressListenerValue = null;
        RetryClickListener retryListenerValue = null;

        // Mask 0xc is bit 0x4 from setThis plus bit 0x8 from invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            if (this_ != null) {
                // listeners are created once and reused
                if (retryClickListener == null) {
                    retryClickListener = new RetryClickListener();
                }
                retryListenerValue = retryClickListener;
                retryListenerValue.value = this_;
                if (backPressClickListener == null) {
                    backPressClickListener = new BackPressClickListener();
                }
                backPressListenerValue = backPressClickListener;
                backPressListenerValue.value = this_;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // actionButton gets BackPressClickListener, which hands the press to the activity's back
            // handling. errorButton gets RetryClickListener, which shows the plans again.
            this.actionButton.setOnClickListener(backPressListenerValue);
            this.errorButton.setOnClickListener(retryListenerValue);
            // With this_ null, both includes receive null and both buttons lose their listeners.
            this.subscriptionManagement.setFragment(this_);
            this.subscriptionPanel.setFragment(this_);
        }
        // lets the included bindings run their pending work
        executeBindingsOn(subscriptionPanel);
        executeBindingsOn(subscriptionManagement);
    }
    public static class BackPressClickListener implements android.view.View.OnClickListener{
        public UnlimitedFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            // Read when the button is clicked, so the press goes to the activity the fragment
            // holds at that moment.
            ComponentActivity fragmentActivity = this.value.fragmentActivity;
            // hands the press to the activity's back handling
            fragmentActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
    public static class RetryClickListener implements android.view.View.OnClickListener{
        public UnlimitedFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            // This is attached to the error button; the fragment shows the plans again.
            this.value.updateViews();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): subscriptionManagement
        flag 1 (0x2L): subscriptionPanel
        flag 2 (0x4L): this
        flag 3 (0x8L): null
    flag mapping end*/
}
