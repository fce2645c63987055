/*
 * Connects the header views to a HomeViewModel through a set of dirty bits. setViewModel,
 * invalidateAll and onFieldChange set bits under the instance lock and ask for a rebind.
 * executeBindings later reads those bits to decide which views to update. The public constructor
 * maps nine views and ends with invalidateAll, so the first pass binds everything. Three listener
 * objects are kept between passes and pointed at the current view model, and switchCallback
 * carries the switch state back into isWatcherActive.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.analytics.Analytics;
import app.home.coroutines.HomeViewModel;
import com.zalmenix.android.spylock.R;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

/**
 * Binds the home screen. The switch follows the view model's isWatcherActive and writes back to it
 * when flipped. The menu, share and title clicks go to listeners that hold the view model.
 */
public class IncludeHeaderBindingImpl extends IncludeHeaderBinding
{
    /**
     * Gives view ids their slots 5 to 8 in the array built by mapBindings. Slots 0 to 4 are found
     * through layout tags.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Reads mViewModel each time it fires, so it follows a new view model without being registered
     * again.
     */
    public InverseBindingListener switchCallback;
    /**
     * Every read and write shown here holds the instance lock. The value -1 lasts only until
     * invalidateAll runs in the constructor.
     */
    public long dirtyFlags;
    /**
     * These three containers belong only to this class. Their tags are cleared once, in the
     * constructor.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout menuArea;
    public final ConstraintLayout shareArea;
    /**
     * Created lazily in executeBindings and reused after that. Each one keeps the view model it
     * was last pointed at.
     */
    public PlainClickListener plainListener;
    public MenuClickListener menuListener;
    public ShareClickListener shareListener;
    
    static {
        (viewIndexMap = new SparseIntArray()).put(R.id.menu_icon, 5);
        // Slot numbers must match the casts in the private constructor: 5 and 6 are the two icons,
        // and 7 and 8 are the off and on labels.
        IncludeHeaderBindingImpl.viewIndexMap.put(R.id.share_icon, 6);
        IncludeHeaderBindingImpl.viewIndexMap.put(R.id.switch_off_text, 7);
        IncludeHeaderBindingImpl.viewIndexMap.put(R.id.switch_on_text, 8);
    }
    
    /**
     * Nine slots in all: 0 to 4 from tags, 5 to 8 from viewIndexMap.
     */
    public IncludeHeaderBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // the views have to be mapped before the super constructor runs
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, IncludeHeaderBindingImpl.viewIndexMap));
    }
    
    /**
     * Receives the views in slot order. A cast below throws ClassCastException if the layout holds
     * a different view type in that slot.
     */
    private IncludeHeaderBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is the count of observed local fields. Slot 0 holds isWatcherActive, and that slot is
        // the one onFieldChange handles.
        super(bindingComponent, view, 1, (ImageView)array[5], (Switch)array[4], (ImageView)array[6], (TextView)array[7], (TextView)array[8], (TextView)array[3]);
        // Runs when the user flips the switch. The checked state goes to isWatcherActive only when
        // both the view model and isWatcherActive are non-null; otherwise it is dropped.
        this.switchCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                final boolean checked = IncludeHeaderBindingImpl.this.onOffSwitch.isChecked();
                final HomeViewModel mViewModel = IncludeHeaderBindingImpl.this.mViewModel;
                // b only guards the write and is true unless isWatcherActive is null.
                boolean b = true;
                if (mViewModel != null) {
                    final androidx.lifecycle.MutableLiveData<Boolean> isWatcherActive = mViewModel.isWatcherActive;
                    if (isWatcherActive == null) {
                        b = false;
                    }
                    if (b) {
                        isWatcherActive.setValue(Boolean.valueOf(checked));
                    }
                }
            }
        };
        // Overwritten with 4 by invalidateAll below, so the first pass is a full rebind.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        (this.menuArea = (ConstraintLayout)array[1]).setTag((Object)null);
        (this.shareArea = (ConstraintLayout)array[2]).setTag((Object)null);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.onOffSwitch.setTag((Object)null);
        this.titleText.setTag((Object)null);
        // Lets this binding be found again from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        // Sets bit 2 and asks for the first pass. Until that pass runs, hasPendingBindings returns
        // true.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change arriving during the pass then
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // bit 0: switch state changed, bit 1: view model set, bit 2: full rebind
        final HomeViewModel mViewModel = this.mViewModel;
        // Stays false, so the switch ends up unchecked, whenever no LiveData value is available.
        boolean b = false;
        PlainClickListener plainListener;
        MenuClickListener menuListener;
        ShareClickListener shareListener;
        // n is non-zero for any of the three bits. For example, it is 0x1 after a switch change
        // and 0x2 after setViewModel.
        final long n = dirtyFlags & 0x7L;
        if (n != 0L) {
            LiveData isWatcherActive;
            if (mViewModel != null) {
                isWatcherActive = mViewModel.isWatcherActive;
            }
            else {
                isWatcherActive = null;
            }
            // Moves the slot 0 observation to the current view model's LiveData, or drops it when
            // there is none. Later changes come back through onFieldChange.
            this.updateLiveDataRegistration(0, isWatcherActive);
            // A missing LiveData or a null value unboxes to false.
            b = ViewDataBinding.safeUnbox(isWatcherActive != null ? (Boolean)isWatcherActive.getValue() : null);
            // Listeners are reused and only retargeted. With no view model they stay null, which
            // clears the click handlers below.
            if ((dirtyFlags & 0x6L) != 0L && mViewModel != null) {
                // Each listener is created at most once per binding. Later passes only change its
                // viewModel field.
                plainListener = this.plainListener;
                if (plainListener == null) {
                    plainListener = new PlainClickListener();
                    this.plainListener = plainListener;
                }
                plainListener.viewModel = mViewModel;
                menuListener = this.menuListener;
                if (menuListener == null) {
                    menuListener = new MenuClickListener();
                    this.menuListener = menuListener;
                }
                menuListener.viewModel = mViewModel;
                shareListener = this.shareListener;
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                    this.shareListener = shareListener;
                }
                shareListener.viewModel = mViewModel;
            }
            else {
                plainListener = null;
                menuListener = null;
                shareListener = null;
            }
        }
        else {
            plainListener = null;
            menuListener = null;
            shareListener = null;
        }
        // When only bit 0 is set, the null listeners above are never applied, so the click
        // handlers survive a switch change.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.menuArea.setOnClickListener((View.OnClickListener)menuListener);
            this.shareArea.setOnClickListener((View.OnClickListener)shareListener);
            this.titleText.setOnClickListener((View.OnClickListener)plainListener);
        }
        if (n != 0L) {
            // Example: with dirtyFlags 0x1 the listener block is skipped, but the switch is still
            // set from the LiveData value read above.
            CompoundButtonBindingAdapter.setChecked(this.onOffSwitch, b);
        }
        // Bit 2 is set only by invalidateAll. This step therefore runs on the first pass and after
        // invalidateAll, not on every view model or switch change.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // A null checked-change listener is passed, so switchCallback is the only code told
            // when the user flips the switch.
            CompoundButtonBindingAdapter.setListeners(this.onOffSwitch, null, this.switchCallback);
        }
    }
    
    /**
     * True from construction until a pass clears the flags, and true again after any setter call
     * or field change.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 4 alone passes the 0x7, 0x6 and 0x4 checks, so
            // every step runs.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    /**
     * Called when the LiveData registered in slot 0 changes. Returning true makes the base class
     * schedule a rebind.
     */
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onSwitchStateChanged(fieldId);
    }
    
    public final boolean onSwitchStateChanged(final int fieldId) {
        // Only field id 0 marks the switch state dirty. Any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 1 reruns the switch state and listener steps but not the callback step.
     */
    public void setViewModel(final HomeViewModel viewModel) {
        // The field is written outside the lock. The bit set just after it makes the next pass
        // pick up the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Tells any registered property-change callbacks before the rebind is requested.
        this.notifyPropertyChanged(13);
        // This asks for a pass rather than running one, so several calls made before the pass runs
        // are merged into one executeBindings.
        super.requestRebind();
    }
    
    /**
     * Attached only while the view model is non-null, so onClick reads it without a check. The
     * event is logged before isMenuRequested is raised.
     */
    public static class MenuClickListener implements View.OnClickListener
    {
        public HomeViewModel viewModel;
        
        public void onClick(final View view) {
            final HomeViewModel viewModel = this.viewModel;
            // The context comes from the view model, not from the clicked view.
            final Context context = viewModel.context;
            Analytics.logEvent(context, Analytics.Event.home_menu);
            viewModel.isMenuRequested.setValue(Boolean.valueOf(true));
        }
    }
    
    /**
     * Holds a view model that onClick never reads. Attaching it still makes the title view
     * clickable.
     */
    public static class PlainClickListener implements View.OnClickListener
    {
        public HomeViewModel viewModel;
        
        public void onClick(final View view) {
            // a click on this view has no effect
        }
    }
    
    /**
     * Same rule as MenuClickListener, for the share event and isShareRequested.
     */
    public static class ShareClickListener implements View.OnClickListener
    {
        public HomeViewModel viewModel;
        
        public void onClick(final View view) {
            final HomeViewModel viewModel = this.viewModel;
            final Context context = viewModel.context;
            Analytics.logEvent(context, Analytics.Event.home_share);
            // LiveData.setValue notifies observers even when the flag already holds true, so every
            // click reaches them.
            viewModel.isShareRequested.setValue(Boolean.valueOf(true));
        }
    }
}
