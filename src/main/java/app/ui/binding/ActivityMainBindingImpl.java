/*
 * Keeps the main screen's banner area and its title view in step with three LiveData fields on
 * MainActivity. The onChange handlers and setActivity set bits of mDirtyFlags under the lock.
 * executeBindings snapshots and clears those bits, re-reads only the dirty LiveData, moves the
 * observers to the current instances, and writes only the views whose masks match. The
 * constructor's invalidateAll schedules the first full pass, and one reused listener forwards
 * title clicks to onManageSubscription.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Index 3 is the unlimited_logo view, the ImageView passed to the base constructor. The
     * bindings array has 4 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.unlimited_logo, 3);
    }
    /**
     * Created on the first pass that has an activity and kept afterwards; later passes only
     * replace its activity.
     */
    public ActivityMainBindingImpl.ManageSubscriptionListener mManageListenerOnClick;
    // bits 0-2: observed LiveData changed, bit 3: activity set, bit 4: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The layout root from slot 0. After its tag is cleared, no pass writes to it.
     */
    public final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills a 4-slot array: slot 3 through sViewsWithIds and slots 0 to 2 from the
        // layout's binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    /**
     * Slot 1 becomes contentLayout and slot 2 titleText. The 3 passed to super is the number of
     * observed LiveData slots, ids 0 to 2.
     */
    private ActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the lookup tags mapBindings used, on the root and on both views this binding
        // writes.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        // Stores the binding on root under the library's dataBinding id, a tag slot separate from
        // the plain tag cleared above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initialisers run before this line, so invalidateAll() replaces the -1 initial value with only
        // bit 4. The first pass through executeBindings() then updates every view.
        invalidateAll();
    }

    /**
     * Flags are read and cleared under the lock. A change flagged while views are being updated
     * stays set for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        // Worked trace: when only manageButtonVisibility changes, onChangeStatusLiveData sets 0x2.
        // In this pass 0x19 & 0x2 is 0, so the title text is neither recomputed nor written, while
        // 0x1a matches, so only titleText's visibility is read and applied.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass binds against the same activity even if setActivity runs
        // during it.
        MainActivity activity = this.mActivity;
        String titleValue;
        ActivityMainBindingImpl.ManageSubscriptionListener manageListener;
        int contentLayoutVisibility;
        int titleTextVisibility;
        // 0x1f covers all five bits. With none set, nothing is computed and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is bits 0, 3 and 4. The title is recomputed when its LiveData changes, the
            // activity is replaced, or on full rebind.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData title;
                if (activity != null) {
                    // The LiveData is read from the activity's field on each recompute. If that
                    // field is replaced with another LiveData, the change is only noticed after
                    // setActivity or invalidateAll.
                    title = activity.expiryText;
                } else {
                    title = null;
                }
                // The local field id passed here must match the switch in onFieldChange: 0
                // for title, 1 for title visibility, 2 for content visibility.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    // The LiveData is raw, so the value is cast; a non-String value would throw
                    // ClassCastException here.
                    titleValue = (String) title.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // 0x1a is bits 1, 3 and 4: title visibility changed, new activity, or full rebind.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData titleVisibility;
                if (activity != null) {
                    titleVisibility = activity.manageButtonVisibility;
                } else {
                    titleVisibility = null;
                }
                updateLiveDataRegistration(1, titleVisibility);
                // A null LiveData or a null value unboxes to 0, which is View.VISIBLE.
                titleTextVisibility = ViewDataBinding.safeUnbox(titleVisibility != null ? (Integer) titleVisibility.getValue() : null);
            } else {
                // This default is never written, because phase two checks the same 0x1a mask
                // before setting visibility.
                titleTextVisibility = 0;
            }
            // 0x1c is bits 2, 3 and 4: content visibility changed, new activity, or full rebind.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData contentVisibility;
                if (activity != null) {
                    contentVisibility = activity.bannerVisibility;
                } else {
                    contentVisibility = null;
                }
                updateLiveDataRegistration(2, contentVisibility);
                contentLayoutVisibility = ViewDataBinding.safeUnbox(contentVisibility != null ? (Integer) contentVisibility.getValue() : null);
            } else {
                contentLayoutVisibility = 0;
            }
            // 0x18 is bits 3 and 4. One listener object is reused and only its activity is
            // replaced. Without an activity the listener is cleared, so onClick never sees a null
            // activity.
            if ((dirtyFlags & 0x18L) != 0L && activity != null) {
                // Reached only with a non-null activity, so the listener's value is never set to
                // null here.
                manageListener = mManageListenerOnClick;
                if (manageListener == null) {
                    manageListener = new ActivityMainBindingImpl.ManageSubscriptionListener();
                    mManageListenerOnClick = manageListener;
                }
                manageListener.value = activity;
            } else {
                manageListener = null;
            }
        } else {
            titleValue = null;
            titleTextVisibility = 0;
            contentLayoutVisibility = 0;
            manageListener = null;
        }
        // Phase two: each view write repeats the mask of the value it uses, so an unchanged value
        // is never overwritten with its default.
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // A null listener removes the click handler from titleText.
            this.titleText.setOnClickListener(manageListener);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // A null title, from a null activity or a null LiveData, leaves titleText with empty
            // text.
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.titleText.setVisibility(titleTextVisibility);
        }
    }

    @Override
    public void setActivity(MainActivity activity) {
        // The field is written before the bit is set, so a pass that sees bit 3 reads the new
        // activity. Example: setActivity(null) sets 0x8, and the pass then unregisters all three
        // slots, leaves the title empty, sets both visibilities to 0 (VISIBLE) and removes the
        // click.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 2 is a property id for observers of this binding, unrelated to local slot 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Local fields 0, 1 and 2 map to dirty bits 0, 1 and 2. Only fieldId 0 counts as a change, and
     * unknown local fields return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is activity.expiryText, the title text.
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeActivityLiveData(fieldId);
            }
            // Slot 1 is manageButtonVisibility, applied to titleText.
            case 1: {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeStatusLiveData(fieldId);
            }
            // Slot 2 is bannerVisibility, applied to contentLayout.
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeTitleLiveData(fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 0 for slot 0. Only the 0x19 masks contain bit 0, so only the title text is redone.
     */
    public final boolean onChangeActivityLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1 for slot 1. Only the 0x1a masks contain it, so only titleText's visibility is
     * redone.
     */
    public final boolean onChangeStatusLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Pending work is any set bit, including the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers. Before the constructor's invalidateAll it sees
        // -1 and reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2 for slot 2. Only the 0x1c masks contain it, so only contentLayout's visibility is
     * redone.
     */
    public final boolean onChangeTitleLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns rather than ORs, dropping other pending bits. Bit 4 is in every mask in executeBindings(), so
     * all views update anyway.
     */
    @Override
    public void invalidateAll() {
        // Only requestRebind follows, so the views update when the base class runs the next pass,
        // not inside this call.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * One instance is shared across passes and its value is swapped on each activity change. It is
     * attached to titleText only while value is non-null.
     */
    public static class ManageSubscriptionListener implements View.OnClickListener {
        public MainActivity value;

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on unchanged.
            this.value.onManageSubscription(arg0);
        }
    }
}
