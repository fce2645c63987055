/*
 * Keeps the security settings card in sync with a HomeViewModel. The constructor maps 13 view
 * slots, clears their tags and calls invalidateAll. From then on, LiveData observers call
 * onFieldChange, which routes each change to one onChange method that ORs a bit into pendingFlags,
 * while setViewModel and invalidateAll set the view-model and full-rebind bits. executeBindings
 * drains the bits and re-registers and reads only the LiveData whose bit is set. When the model
 * changes it also builds or retargets four listeners, and it writes only the affected views.
 * Clicking an info icon or flipping a switch calls into the model, and the model's LiveData
 * changes come back through the same path.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.analytics.Analytics;
import app.home.coroutines.HomeViewModel;
import app.home.coroutines.InfoIconHelper;
import app.home.coroutines.ToggleTask;
import app.prefs.PrefKey;
import app.util.PreferenceStore;

import com.zalmenix.android.spylock.R;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Binds HomeViewModel's six LiveData fields and four click or checked-change listeners to the
 * settings screen. pendingFlags uses bits 0-5 for those LiveData fields, bit 6 for a new view
 * model and bit 7 for a full rebind.
 */
public class IncludeCardSecuritySettingsBindingImpl extends IncludeCardSecuritySettingsBinding  {

    /**
     * Views listed here get binds slots 9-12 and receive no binding expressions. Slots 1-8 are the
     * bound views.
     */
    public static final SparseIntArray sViewIds;
    static {
        // Keys are layout view ids and values are slot indexes, and the private constructor's
        // casts must agree with them. For example, R.id.header maps to 9, and binds[9] is the
        // argument passed as header.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.header, 9);
        sViewIds.put(R.id.content, 10);
        sViewIds.put(R.id.startonboot, 11);
        sViewIds.put(R.id.screenlock, 12);
    }
    /**
     * These four listeners are created lazily in executeBindings and reused on later passes. Only
     * their viewModel changes.
     */
    public StartOnBootSwitchListener startOnBootSwitchListener;
    public StartOnBootInfoClickListener startOnBootInfoClickListener;
    public ScreenLockSwitchListener screenLockSwitchListener;
    public ScreenLockInfoClickListener screenLockInfoClickListener;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x80 alone.
     */
    public long pendingFlags = -1;

    /**
     * Slot 0, kept here because the base class does not take it. No binding expression writes to
     * it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * 13 slots: index 0 is the root, 1-8 are bound views, 9-12 come from sViewIds.
     */
    public IncludeCardSecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The public constructor only builds the slot array. All casting happens in the private
        // constructor, which still needs the array after super returns in order to read slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewIds));
    }
    private IncludeCardSecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] binds) {
        // Six local fields, one per LiveData. Their ids 0-5 are the cases handled in
        // onFieldChange.
        super(bindingComponent, view, 6
            , (ConstraintLayout) binds[10]
            , (TextView) binds[9]
            , (ConstraintLayout) binds[12]
            , (TextView) binds[7]
            , (ImageView) binds[6]
            , (Switch) binds[8]
            , (TextView) binds[5]
            , (ConstraintLayout) binds[11]
            , (TextView) binds[3]
            , (ImageView) binds[2]
            , (Switch) binds[4]
            , (TextView) binds[1]
            );
        this.rootLayout = (ConstraintLayout) binds[0];
        // Tags are cleared after the views are captured, because mapBindings located the bound
        // views by those tags. The four sViewIds views are not touched here.
        this.rootLayout.setTag(null);
        this.screenlockInfo.setTag(null);
        this.screenlockInfoButton.setTag(null);
        this.screenlockSwitch.setTag(null);
        this.screenlockText.setTag(null);
        this.startonbootInfo.setTag(null);
        this.startonbootInfoButton.setTag(null);
        this.startonbootSwitch.setTag(null);
        this.startonbootText.setTag(null);
        // Tagging the root with this binding under the dataBinding id lets the library return this
        // object for the root view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, so the requested pass finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. Changes that arrive while this pass
        // runs set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // These defaults are what the views receive when a branch runs without a model: 0 for the
        // visibilities, false for the switches, and null for the icons and listeners.
        int viewModelScreenLockInfoVisibilityValue = 0;
        boolean viewModelIsScreenLockEnabledValue = false;
        boolean viewModelIsStartOnBootEnabledValue = false;
        Drawable viewModelScreenLockInfoIconValue = null;
        // The model is read once into a local, so every branch of this pass uses the same instance
        // even if setViewModel runs meanwhile.
        HomeViewModel viewModelValue = mViewModel;
        Drawable viewModelStartOnBootInfoIconValue = null;
        int viewModelStartOnBootInfoVisibilityValue = 0;
        StartOnBootSwitchListener startOnBootSwitchListenerValue = null;
        StartOnBootInfoClickListener startOnBootInfoClickListenerValue = null;
        ScreenLockSwitchListener screenLockSwitchListenerValue = null;
        ScreenLockInfoClickListener screenLockInfoClickListenerValue = null;

        // bits 0-5 mark the view model's LiveData fields, bit 6 a new view model, bit 7 a full rebind
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is one LiveData bit plus 0xc0. For example, 0xc1 = 0x01 | 0x40 | 0x80, so
            // the startOnBootInfoIcon branch runs when that LiveData changes, the view model is
            // replaced, or a full rebind is due.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelStartOnBootInfoIcon = null;
                // Without a view model, a null LiveData is passed on and the drawable stays null.
                if (viewModelValue != null) {
                    viewModelStartOnBootInfoIcon = viewModelValue.startOnBootInfoIcon;
                }
                // Registering a different LiveData in slot 0 drops the observer on the previous
                // one, and registering null only unregisters it. A replaced or removed model
                // therefore stops driving this view.
                updateLiveDataRegistration(0, viewModelStartOnBootInfoIcon);
                if (viewModelStartOnBootInfoIcon != null) {
                    // read viewModel.startOnBootInfoIcon.getValue()
                    viewModelStartOnBootInfoIconValue = (Drawable) viewModelStartOnBootInfoIcon.getValue();
                }
            }
            // With no model, safeUnbox turns the null into 0, which is View.VISIBLE, so
            // screenlockInfo is shown.
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelScreenLockInfoVisibility = null;
                if (viewModelValue != null) {
                    viewModelScreenLockInfoVisibility = viewModelValue.screenLockInfoVisibility;
                }
                updateLiveDataRegistration(1, viewModelScreenLockInfoVisibility);
                // read ViewDataBinding.safeUnbox(viewModel.screenLockInfoVisibility.getValue())
                viewModelScreenLockInfoVisibilityValue = ViewDataBinding.safeUnbox(viewModelScreenLockInfoVisibility != null ? (Integer) viewModelScreenLockInfoVisibility.getValue() : null);
            }
            // Unlike the visibility branches, there is no unboxing here, so a null LiveData or an
            // unset value leaves the drawable null.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelScreenLockInfoIcon = null;
                if (viewModelValue != null) {
                    viewModelScreenLockInfoIcon = viewModelValue.screenLockInfoIcon;
                }
                updateLiveDataRegistration(2, viewModelScreenLockInfoIcon);
                if (viewModelScreenLockInfoIcon != null) {
                    // read viewModel.screenLockInfoIcon.getValue()
                    viewModelScreenLockInfoIconValue = (Drawable) viewModelScreenLockInfoIcon.getValue();
                }
            }
            // Listeners depend only on the view model, so LiveData changes alone never touch them.
            // Each listener is created once and only retargeted afterwards. With no view model,
            // all four stay null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModelValue != null) {
                // Example: setViewModel(m) sets 0x40, so dirtyFlags & 0xc0 is nonzero and the
                // first such pass constructs all four listeners. A later setViewModel(n) makes the
                // next pass give the same four objects viewModel = n.
                startOnBootSwitchListenerValue = this.startOnBootSwitchListener;
                if (startOnBootSwitchListenerValue == null) {
                    startOnBootSwitchListenerValue = new StartOnBootSwitchListener();
                    this.startOnBootSwitchListener = startOnBootSwitchListenerValue;
                }
                startOnBootSwitchListenerValue.viewModel = viewModelValue;
                startOnBootInfoClickListenerValue = this.startOnBootInfoClickListener;
                if (startOnBootInfoClickListenerValue == null) {
                    startOnBootInfoClickListenerValue = new StartOnBootInfoClickListener();
                    this.startOnBootInfoClickListener = startOnBootInfoClickListenerValue;
                }
                startOnBootInfoClickListenerValue.viewModel = viewModelValue;
                screenLockSwitchListenerValue = this.screenLockSwitchListener;
                if (screenLockSwitchListenerValue == null) {
                    screenLockSwitchListenerValue = new ScreenLockSwitchListener();
                    this.screenLockSwitchListener = screenLockSwitchListenerValue;
                }
                screenLockSwitchListenerValue.viewModel = viewModelValue;
                screenLockInfoClickListenerValue = this.screenLockInfoClickListener;
                if (screenLockInfoClickListenerValue == null) {
                    screenLockInfoClickListenerValue = new ScreenLockInfoClickListener();
                    this.screenLockInfoClickListener = screenLockInfoClickListenerValue;
                }
                screenLockInfoClickListenerValue.viewModel = viewModelValue;
            }
            // Bit 0x8 comes from onChangeScreenLockEnabled, so a change to isScreenLockEnabled
            // alone runs only this read and the matching setChecked.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelIsScreenLockEnabled = null;
                if (viewModelValue != null) {
                    viewModelIsScreenLockEnabled = viewModelValue.isScreenLockEnabled;
                }
                updateLiveDataRegistration(3, viewModelIsScreenLockEnabled);
                // read ViewDataBinding.safeUnbox(viewModel.isScreenLockEnabled.getValue())
                viewModelIsScreenLockEnabledValue = ViewDataBinding.safeUnbox(viewModelIsScreenLockEnabled != null ? (Boolean) viewModelIsScreenLockEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelIsStartOnBootEnabled = null;
                if (viewModelValue != null) {
                    viewModelIsStartOnBootEnabled = viewModelValue.isStartOnBootEnabled;
                }
                updateLiveDataRegistration(4, viewModelIsStartOnBootEnabled);
                // read ViewDataBinding.safeUnbox(viewModel.isStartOnBootEnabled.getValue())
                viewModelIsStartOnBootEnabledValue = ViewDataBinding.safeUnbox(viewModelIsStartOnBootEnabled != null ? (Boolean) viewModelIsStartOnBootEnabled.getValue() : null);
            }
            // 0xe0 is 0x20 plus 0xc0, so this branch also runs for a new model or a full rebind,
            // not only for a startOnBootInfoVisibility change.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelStartOnBootInfoVisibility = null;
                if (viewModelValue != null) {
                    viewModelStartOnBootInfoVisibility = viewModelValue.startOnBootInfoVisibility;
                }
                updateLiveDataRegistration(5, viewModelStartOnBootInfoVisibility);
                // read ViewDataBinding.safeUnbox(viewModel.startOnBootInfoVisibility.getValue())
                viewModelStartOnBootInfoVisibilityValue = ViewDataBinding.safeUnbox(viewModelStartOnBootInfoVisibility != null ? (Integer) viewModelStartOnBootInfoVisibility.getValue() : null);
            }
        }
        // All view writes come after all reads. Each write uses the same mask as its read, so a
        // view only receives a value computed in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {
            // The unboxed Integer is passed to setVisibility as is, so the LiveData must hold a
            // View visibility constant.
            this.screenlockInfo.setVisibility(viewModelScreenLockInfoVisibilityValue);
        }
        // When the view model is null, this block sets null listeners, removing the earlier ones.
        if ((dirtyFlags & 0xc0L) != 0) {
            // Listeners are installed before the setChecked calls below. When one pass both swaps
            // the model and flips a switch, the new listener therefore receives that programmatic
            // change.
            this.screenlockInfoButton.setOnClickListener(screenLockInfoClickListenerValue);
            // screenlockInfoButton and screenlockText share one listener instance, as do
            // startonbootInfoButton and startonbootText.
            CompoundButtonBindingAdapter.setListeners(this.screenlockSwitch, screenLockSwitchListenerValue, null);
            this.screenlockText.setOnClickListener(screenLockInfoClickListenerValue);
            this.startonbootInfoButton.setOnClickListener(startOnBootInfoClickListenerValue);
            // Passing null as the inverse listener means binding never writes the switch state
            // back to the model. Only the installed listener reacts to a toggle.
            CompoundButtonBindingAdapter.setListeners(this.startonbootSwitch, startOnBootSwitchListenerValue, null);
            this.startonbootText.setOnClickListener(startOnBootInfoClickListenerValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A null drawable clears the icon, which is what a missing model or an unset LiveData
            // produces.
            this.screenlockInfoButton.setImageDrawable(viewModelScreenLockInfoIconValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The adapter's setChecked changes the switch only when the value differs, so an
            // unchanged LiveData value fires no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.screenlockSwitch, viewModelIsScreenLockEnabledValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.startonbootInfo.setVisibility(viewModelStartOnBootInfoVisibilityValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.startonbootInfoButton.setImageDrawable(viewModelStartOnBootInfoIconValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A changed value here reaches StartOnBootSwitchListener, whose preference comparison
            // skips the write if the stored state already matches.
            CompoundButtonBindingAdapter.setChecked(this.startonbootSwitch, viewModelIsStartOnBootEnabledValue);
        }
    }
    // Listener Stub Implementations
    public static class StartOnBootSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public HomeViewModel viewModel;
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            // Copying the field to a local means the null check and the handler body use the same
            // single read.
            HomeViewModel viewModel = this.viewModel;
            // throw null raises NullPointerException, so a null view model or view never reaches
            // the handler body.
            if (viewModel == null) {
                throw null;
            }
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // The write and the analytics event happen only when the new state differs from the
            // stored one, which defaults to false. Repeated events with the same value record
            // nothing.
            if (isChecked != PreferenceStore.getPreferences(viewModel.context).getBoolean(PrefKey.START_ON_BOOT_ACTIVATED_KEY.name(), false)) {
                // The preference write is queued before the analytics event, so the event is
                // logged only for a state change that has been queued for storage.
                PreferenceStore.getPreferences(viewModel.context).edit().putBoolean(PrefKey.START_ON_BOOT_ACTIVATED_KEY.name(), isChecked).apply();
                Analytics.logEvent(viewModel.context, Analytics.Event.home_start_on_boot_checkbox, isChecked);
            }
        }
    }
    public static class StartOnBootInfoClickListener implements View.OnClickListener{
        public HomeViewModel viewModel;
        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                throw null;
            }
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // These two LiveData are registered under local field ids 5 and 0. Any value
            // toggleInfoIcon sets on them comes back as bits 0x20 and 0x1, which update
            // startonbootInfo's visibility and startonbootInfoButton's icon.
            InfoIconHelper.toggleInfoIcon(viewModel.context, viewModel.startOnBootInfoVisibility, viewModel.startOnBootInfoIcon);
        }
    }
    /**
     * Turning the screen lock on requires a purchase. Turning it off, or turning it on once
     * purchased, applies at once.
     */
    public static class ScreenLockSwitchListener implements CompoundButton.OnCheckedChangeListener{
        public HomeViewModel viewModel;
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            HomeViewModel viewModel = this.viewModel;
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // The requested state travels in a ToggleTask through the purchase flow instead of
            // being applied here.
            if (isChecked && !viewModel.billingManager.subscriptionFlowManager.isScreenLockAllowed()) {
                viewModel.billingManager.subscriptionFlowManager.purchaseScreenLock(new ToggleTask(viewModel, isChecked));
            } else {
                // Turning the switch off never consults the subscription check: isChecked false
                // always lands here.
                viewModel.setScreenLockEnabled(isChecked);
            }
        }
    }
    public static class ScreenLockInfoClickListener implements View.OnClickListener{
        public HomeViewModel viewModel;
        @Override
        public void onClick(View view) {
            HomeViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                throw null;
            }
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // Follows the same path as the start-on-boot info listener. Changes come back as bits
            // 0x2 and 0x4, which refresh screenlockInfo's visibility and screenlockInfoButton's
            // icon.
            InfoIconHelper.toggleInfoIcon(viewModel.context, viewModel.screenLockInfoVisibility, viewModel.screenLockInfoIcon);
        }
    }
    /**
     * Replaces all pending bits with 0x80, so the next pass rebinds everything. It does not merge
     * with earlier bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }
    /**
     * Only local field ids 0-5 are handled; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so
        // each case here must match the registration order 0-5.
        switch (localFieldId) {
            case 0 :
                return onChangeStartOnBootInfoIcon(fieldId);
            case 1 :
                return onChangeScreenLockInfoVisibility(fieldId);
            case 2 :
                return onChangeScreenLockInfoIcon(fieldId);
            case 3 :
                return onChangeScreenLockEnabled(fieldId);
            case 4 :
                return onChangeStartOnBootEnabled(fieldId);
            case 5 :
                return onChangeStartOnBootInfoVisibility(fieldId);
        }
        return false;
    }
    /**
     * Local field id n sets bit 1 << n and answers true only for fieldId 0. For example, id 3,
     * registered for isScreenLockEnabled, sets 0x8 and reruns the 0xc8 branch.
     */
    public final boolean onChangeStartOnBootInfoIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            // Returning true tells the library that a bit was set, so it requests a rebind.
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the 0xc2 branch, which sets only screenlockInfo's visibility.
     */
    public final boolean onChangeScreenLockInfoVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the 0xc4 branch, which refreshes screenlockInfoButton's drawable.
     */
    public final boolean onChangeScreenLockInfoIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the 0xc8 branch and setChecked on screenlockSwitch.
     */
    public final boolean onChangeScreenLockEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the 0xd0 branch and setChecked on startonbootSwitch.
     */
    public final boolean onChangeStartOnBootEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the 0xe0 branch, which sets startonbootInfo's visibility.
     */
    public final boolean onChangeStartOnBootInfoVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The field is assigned before the bit is set, so the next pass reads the new model. The bit
     * is ORed in, so other pending changes are kept.
     */
    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            pendingFlags |= 0x40L;
        }
        // notify the change of the viewModel variable
        notifyPropertyChanged(13);
        // requestRebind only schedules a pass, so a new model and any LiveData changes that arrive
        // before the pass runs are handled together.
        super.requestRebind();
    }
}
