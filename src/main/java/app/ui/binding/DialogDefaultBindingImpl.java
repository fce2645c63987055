/*
 * Binds the default dialog layout, which has no variables. The constructor maps the view tree into
 * a six-slot array, casts slots 1 to 5 into the base constructor, tags the root with this binding
 * and calls invalidateAll. mDirtyFlags is the only state, and all three overriding methods touch
 * it under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

public class DialogDefaultBindingImpl extends DialogDefaultBinding  {

    /**
     * Slots 1 to 5 of the six-entry bindings array hold these views; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_default_always_visible_text, 1);
        sViewsWithIds.put(R.id.dialog_default_expanded_text, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.dialog_default_more_info_text, 4);
        sViewsWithIds.put(R.id.dialog_default_checkBox, 5);
    }

    public final ConstraintLayout mboundView0;

    /**
     * Zero by default. The constructor sets it to -1, and invalidateAll then replaces that with 1
     * before construction ends.
     */
    public long mDirtyFlags;
    public DialogDefaultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot, 5, so every id in sViewsWithIds has a place. The
        // null passes no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first, so argument order does not follow slot order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3],
               (TextView) bindings[1],
               (CheckBox) bindings[5],
               (TextView) bindings[2],
                (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 =  (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and the binding is then stored under the
        // dataBinding tag key on root.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no variables, executing only clears the pending state.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Zero local fields were registered, so no change is ever handled and false is returned.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

}
