/*
 * Binds the buy-or-subscribe layout, which has no variables. Construction maps the view tree into
 * a 16-slot array using sViewsWithIds, casts the slots into the base constructor, tags the root
 * with this binding and marks it dirty. After that, invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock. Invalidation sets it to 0x1 and
 * requests a rebind, and a bind pass sets it back to 0.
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

import com.galdelia.android.R;

/**
 * Static paywall binding. With no variables, a bind pass only clears the pending flag.
 */
public class DialogBuyOrSubscribeBindingImpl extends DialogBuyOrSubscribeBinding  {

    /**
     * Maps the 15 view ids to slots 1 to 15 of the 16-entry bindings array. Slot 0 is the root,
     * and no view is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This id is read through a different R class than the other entries.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subtitle, 2);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.buy_section, 3);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.buy_image, 4);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.buy_guideline, 5);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.buy_button, 6);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.divider, 7);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.divider_left, 8);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.divider_text, 9);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.divider_right, 10);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subscribe_section, 11);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subscribe_text, 12);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subscribe_button, 13);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subscribe_guideline, 14);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subscribe_image, 15);
    }

    /**
     * Slot 0 of the bindings array. The cast in the constructor requires the layout's root to be a
     * ConstraintLayout.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * invalidateAll call at the end of construction replaces this value with 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogBuyOrSubscribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is one more than the highest slot in sViewsWithIds, which is 15. The null passes no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DialogBuyOrSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the DialogBuyOrSubscribeBinding constructor's parameter order. A view of the wrong
        // type throws ClassCastException when the layout is bound.
        super(bindingComponent, root, 0, (TextView) bindings[6], (Guideline) bindings[5], (ImageView) bindings[4], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (View) bindings[8], (View) bindings[10], (TextView) bindings[9], (TextView) bindings[13], (Guideline) bindings[14], (ImageView) bindings[15], (ConstraintLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's plain view tag is cleared once mapping is done. The binding itself is then
        // stored under the dataBinding key on root, where the library looks it up from the root
        // view.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as invalidateAll and executeBindings, so a flag set on another
        // thread is seen here.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. invalidateAll still schedules a rebind, even though nothing is
            // bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to, and false is
        // always returned.
        return false;
    }
    @Override
    public void executeBindings() {
        // Cleared so hasPendingBindings turns false; there is nothing else to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
