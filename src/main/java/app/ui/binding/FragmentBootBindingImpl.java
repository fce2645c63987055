/*
 * Concrete binding for a layout whose only mapped view is the root ConstraintLayout, with no
 * variables and no observed fields. The public constructor maps one slot from the view tree and
 * hands the array to the private constructor. That constructor stores the root, clears its mapping
 * tag, registers the binding on the root and marks the binding dirty. mDirtyFlags then goes from
 * all ones to 0x1, so hasPendingBindings reports work. It drops to 0 on the first executeBindings
 * pass, which binds nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FragmentBootBindingImpl extends FragmentBootBinding  {

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentBootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is a single slot, the root. It has no include table and no id map, so both are
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentBootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 of the mapped array is the root view, so this cast fails if the layout's root is
        // not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets code that holds the root view find
        // this binding object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the root field is assigned, so the first dirty mark sees a complete
        // object.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 0x1 outright, replacing the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, because invalidateAll leaves
            // 0x1 behind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
